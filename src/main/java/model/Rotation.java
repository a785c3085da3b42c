package model;

import java.util.Arrays;
import java.util.Objects;

/**
 * Rotation represents a rotation of a block. It contains an array of points which
 * mark the position of the block during its rotation on the board.
 * 
 *
 */
public class Rotation {
    /**
     * The points of this Rotation.
     */
    private final Point[] myPoints;
    
    /**
     * Constructor for a Rotation which takes an array of points.
     * 
     * @param thePoints the points for this rotation.
     */
    public Rotation(final Point[] thePoints) {
        // clone copies only the array, so later changes to the caller's array do not change this
        // rotation, though the Point objects themselves are shared.
        myPoints = thePoints.clone();
    }
    
    /**
     * Return the points that represent this rotation.
     * 
     * @return the points representing this rotation.  <br>
     *         Postcondition: All contents and relations between points are unchanged.
     */
    public Point[] getPoints() {
        return myPoints.clone();
    }
    
    @Override
    public boolean equals(final Object theOther) {
        boolean result = this == theOther;
        
        // same class as this Rotation
        if (!result && theOther != null 
            && theOther.getClass() == this.getClass()) {
            // cast object
            final Rotation otherRotation = (Rotation) theOther;
            
            // Compares the points pairwise and in order, so the same points listed in a different
            // order do not make equal rotations.
            result = Objects.deepEquals(myPoints, otherRotation.getPoints());
        } 
        
        return result;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same elements in the same order that equals compares, keeping equal
        // rotations' hash codes equal.
        return Arrays.hashCode(myPoints);
    }
}
