package model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An AbstractPiece is a piece of four blocks: its rotations, the one that is current, its origin
 * on the board and its colour. Every move returns a new piece and leaves this one unchanged.
 */
public abstract class AbstractPiece implements ImmutablePiece, Cloneable {

    /**
     * The rotations of this piece in clockwise order, each around the centre (0,0).
     */
    private final List<Rotation> myRotations;

    /**
     * The colour of this piece.
     */
    private final Color myColor;

    /**
     * The index of the current rotation in myRotations.
     */
    private int myRotationIndex;

    /**
     * The board position of the centre (0,0).
     */
    private Point myOrigin;

    /**
     * Creates a piece at the origin (0,0) whose rotations are thePoints turned clockwise a
     * quarter at a time, theRotationCount rotations in all.
     * 
     * @param theColor the colour of the piece.
     * @param theRotationCount how many rotations the piece has (1 to 4).
     * @param thePoints the points of rotation 0.
     */
    protected AbstractPiece(final Color theColor, final int theRotationCount,
                            final Point... thePoints) {
        final List<Rotation> rotations = new ArrayList<>();
        Point[] points = thePoints.clone();
        for (int i = 0; i < theRotationCount; i++) {
            rotations.add(new Rotation(points));
            // A clockwise quarter turn about (0,0), with y upward, takes (x, y) to (y, -x).
            final Point[] turned = new Point[points.length];
            for (int j = 0; j < points.length; j++) {
                turned[j] = new Point(points[j].getY(), -points[j].getX());
            }
            points = turned;
        }
        myRotations = Collections.unmodifiableList(rotations);
        myColor = theColor;
        myOrigin = new Point(0, 0);
    }

    /**
     * Returns the points of the current rotation, relative to the origin.
     * 
     * @return the current rotation's points.
     */
    public Point[] getPoints() {
        return myRotations.get(myRotationIndex).getPoints();
    }

    /**
     * Returns the board position of point theIndex of the current rotation.
     * 
     * @param theIndex the index of the point.
     * @return the origin plus that point.
     */
    public Point getAbsolutePosition(final int theIndex) {
        final Point point = getPoints()[theIndex];
        return new Point(myOrigin.getX() + point.getX(), myOrigin.getY() + point.getY());
    }

    /**
     * Returns the colour of this piece.
     * 
     * @return the colour.
     */
    public Color getColor() {
        return myColor;
    }

    /**
     * Returns the rotations of this piece.
     * 
     * @return the rotations, in clockwise order.
     */
    public List<Rotation> getRotations() {
        return myRotations;
    }

    /**
     * Returns this piece placed with its centre at theOrigin.
     * 
     * @param theOrigin the board position of the centre.
     * @return a new piece. <br>
     *         Postcondition: This object is unchanged.
     */
    public AbstractPiece setOrigin(final Point theOrigin) {
        final AbstractPiece result = copy();
        result.myOrigin = theOrigin;
        return result;
    }

    @Override
    public AbstractPiece moveLeft() {
        return moveBy(-1, 0);
    }

    @Override
    public AbstractPiece moveRight() {
        return moveBy(1, 0);
    }

    @Override
    public AbstractPiece moveDown() {
        return moveBy(0, -1);
    }

    @Override
    public AbstractPiece rotateClockwise() {
        return rotateBy(1);
    }

    @Override
    public AbstractPiece rotateCounterclockwise() {
        // Stepping back one is stepping forward all the others, wrapping round.
        return rotateBy(myRotations.size() - 1);
    }

    /**
     * Returns this piece moved theX columns and theY rows.
     * 
     * @param theX the columns to move.
     * @param theY the rows to move.
     * @return a new piece.
     */
    private AbstractPiece moveBy(final int theX, final int theY) {
        return setOrigin(new Point(myOrigin.getX() + theX, myOrigin.getY() + theY));
    }

    /**
     * Returns this piece turned theSteps rotations on through the list.
     * 
     * @param theSteps the rotations to step.
     * @return a new piece.
     */
    private AbstractPiece rotateBy(final int theSteps) {
        final AbstractPiece result = copy();
        result.myRotationIndex = (myRotationIndex + theSteps) % myRotations.size();
        return result;
    }

    /**
     * Returns a copy of this piece, of the same class.
     * 
     * @return the copy.
     */
    private AbstractPiece copy() {
        try {
            return (AbstractPiece) clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
