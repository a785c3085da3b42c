package model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import model.piecegen.PieceGenerator;
import model.piecegen.RandomGenerator;

/**
 * A Board holds the frozen blocks, the falling piece and the next piece of a game. Every
 * step tells the observers.
 */
public class Board extends Observable {

    /**
     * The number of columns.
     */
    private final int myWidth;

    /**
     * The number of rows.
     */
    private final int myHeight;

    /**
     * The rows of frozen blocks, row 0 at the bottom; a null cell is empty.
     */
    private final List<Color[]> myRows;

    /**
     * Where the pieces come from.
     */
    private final PieceGenerator myGenerator;

    /**
     * The falling piece.
     */
    private AbstractPiece myCurrentPiece;

    /**
     * The piece that falls after the current one.
     */
    private AbstractPiece myNextPiece;

    /**
     * The number of rows that the latest step removed.
     */
    private int myLastLinesRemoved;

    /**
     * Whether a new current piece overlapped frozen blocks, which ends the game.
     */
    private boolean myFull;

    /**
     * Creates an empty board whose pieces come at random, each placed at the top, centred.
     * 
     * @param theWidth the number of columns.
     * @param theHeight the number of rows.
     */
    public Board(final int theWidth, final int theHeight) {
        // Every piece's first rotation lies in rows -1 and 0 and columns -1 to 2 of its centre.
        this(theWidth, theHeight,
             new RandomGenerator(new Point(theWidth / 2 - 1, theHeight - 1)));
    }

    /**
     * Creates an empty board whose pieces come from theGenerator, placed where it places them.
     * 
     * @param theWidth the number of columns.
     * @param theHeight the number of rows.
     * @param theGenerator the pieces, each an AbstractPiece.
     */
    public Board(final int theWidth, final int theHeight, final PieceGenerator theGenerator) {
        super();
        myWidth = theWidth;
        myHeight = theHeight;
        myRows = new ArrayList<>();
        for (int y = 0; y < theHeight; y++) {
            myRows.add(new Color[theWidth]);
        }
        myGenerator = theGenerator;
        myNextPiece = (AbstractPiece) theGenerator.next();
        takeNextPiece();
    }

    /**
     * Returns the number of columns.
     * 
     * @return the width.
     */
    public int getWidth() {
        return myWidth;
    }

    /**
     * Returns the number of rows.
     * 
     * @return the height.
     */
    public int getHeight() {
        return myHeight;
    }

    /**
     * Returns the frozen blocks of row theY, row 0 at the bottom.
     * 
     * @param theY the row.
     * @return a copy of the row; a null cell is empty.
     */
    public Color[] getRowAt(final int theY) {
        return myRows.get(theY).clone();
    }

    /**
     * Returns the falling piece.
     * 
     * @return the current piece.
     */
    public ImmutablePiece getCurrentPiece() {
        return myCurrentPiece;
    }

    /**
     * Returns the piece that falls after the current one.
     * 
     * @return the next piece.
     */
    public ImmutablePiece getNextPiece() {
        return myNextPiece;
    }

    /**
     * Returns the number of rows that the latest step removed.
     * 
     * @return 0 when that step removed none.
     */
    public int getLastLinesRemoved() {
        return myLastLinesRemoved;
    }

    /**
     * Returns whether the game is over: a new current piece overlapped frozen blocks.
     * 
     * @return true once the board is full.
     */
    public boolean isFull() {
        return myFull;
    }

    /**
     * Moves the current piece one column left, where it fits.
     */
    public void moveLeft() {
        tryPiece(myCurrentPiece.moveLeft());
        endStep(0);
    }

    /**
     * Moves the current piece one column right, where it fits.
     */
    public void moveRight() {
        tryPiece(myCurrentPiece.moveRight());
        endStep(0);
    }

    /**
     * Moves the current piece one row down; a piece that can go no lower is frozen.
     */
    public void moveDown() {
        endStep(tryPiece(myCurrentPiece.moveDown()) ? 0 : freeze());
    }

    /**
     * Turns the current piece clockwise, where it fits.
     */
    public void rotateClockwise() {
        tryPiece(myCurrentPiece.rotateClockwise());
        endStep(0);
    }

    /**
     * Turns the current piece counter-clockwise, where it fits.
     */
    public void rotateCounterclockwise() {
        tryPiece(myCurrentPiece.rotateCounterclockwise());
        endStep(0);
    }

    /**
     * Moves the current piece down as far as it goes and freezes it.
     */
    public void drop() {
        while (tryPiece(myCurrentPiece.moveDown())) {
            // one row lower each time
        }
        endStep(freeze());
    }

    /**
     * Makes thePiece the current piece where it fits and the game goes on.
     * 
     * @param thePiece the moved or rotated current piece.
     * @return whether it was taken.
     */
    private boolean tryPiece(final AbstractPiece thePiece) {
        final boolean fits = !myFull && fits(thePiece);
        if (fits) {
            myCurrentPiece = thePiece;
        }
        return fits;
    }

    /**
     * Returns whether all blocks of thePiece are on the board and clear of frozen blocks.
     * 
     * @param thePiece the piece.
     * @return whether it fits.
     */
    private boolean fits(final AbstractPiece thePiece) {
        boolean fits = true;
        for (int i = 0; i < thePiece.getPoints().length; i++) {
            final Point point = thePiece.getAbsolutePosition(i);
            fits = fits && point.getX() >= 0 && point.getX() < myWidth && point.getY() >= 0
                   && point.getY() < myHeight && myRows.get(point.getY())[point.getX()] == null;
        }
        return fits;
    }

    /**
     * Freezes the current piece into the rows, removes the full rows and takes the next piece.
     * 
     * @return the number of rows removed.
     */
    private int freeze() {
        int removed = 0;
        if (!myFull) {
            for (int i = 0; i < myCurrentPiece.getPoints().length; i++) {
                final Point point = myCurrentPiece.getAbsolutePosition(i);
                myRows.get(point.getY())[point.getX()] = myCurrentPiece.getColor();
            }
            // From the top down, so that the rows that drop down were looked at already.
            for (int y = myHeight - 1; y >= 0; y--) {
                if (!Arrays.asList(myRows.get(y)).contains(null)) {
                    myRows.remove(y);
                    myRows.add(new Color[myWidth]);
                    removed++;
                }
            }
            takeNextPiece();
        }
        return removed;
    }

    /**
     * Makes the next piece current and takes a new next piece; the board is full when the new
     * current piece overlaps frozen blocks.
     */
    private void takeNextPiece() {
        myCurrentPiece = myNextPiece;
        myNextPiece = (AbstractPiece) myGenerator.next();
        myFull = !fits(myCurrentPiece);
    }

    /**
     * Ends a step: records the rows it removed and tells the observers.
     * 
     * @param theLinesRemoved the number of rows removed.
     */
    private void endStep(final int theLinesRemoved) {
        myLastLinesRemoved = theLinesRemoved;
        setChanged();
        notifyObservers();
    }
}
