package model;

/**
 * Interface that contains all non-mutable methods of AbstractPiece.
 *
 */

// Any new non-mutating methods added to AbstractPiece should also be added here.
public interface ImmutablePiece {
    
    /**
     * Returns a new position of a piece moved one space to the "left" (-1,0).
     * 
     * @return an ImmutablePiece with the correct shift passed to it. <br>
     *         Postcondition: This object is unchanged.
     */
    ImmutablePiece moveLeft();

    /**
     * Returns a new position of a piece moved one space to the "right" (1,0).
     * 
     * @return an ImmutablePiece with the correct shift passed to it. <br>
     *         Postcondition: This object is unchanged.
     */
    ImmutablePiece moveRight();

    /**
     * Returns a new position of a piece moved one space "down" (0,-1).
     * 
     * @return an ImmutablePiece with the correct shift passed to it. <br>
     *         Postcondition: This object is unchanged.
     */
    ImmutablePiece moveDown();

    /**
     * Returns a new position of a piece rotated clockwise about its center "C" (0,0).
     * 
     * @return an ImmutablePiece with the correct shift passed to it. <br>
     *         Postcondition: This object is unchanged.
     */
    ImmutablePiece rotateClockwise();

    /**
     * Returns a new position of a piece rotated counter-clockwise about its center "C" (0,0).
     * 
     * @return an ImmutablePiece with the correct shift passed to it. <br>
     *         Postcondition: This object is unchanged.
     */
    ImmutablePiece rotateCounterclockwise();

}
