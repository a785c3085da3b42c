package model;

/**
 * A Point is an immutable position on the board, x counting columns to the right and y counting
 * rows upward.
 */
public final class Point {

    /**
     * The column of this point.
     */
    private final int myX;

    /**
     * The row of this point.
     */
    private final int myY;

    /**
     * Creates the point (theX, theY).
     * 
     * @param theX the column.
     * @param theY the row.
     */
    public Point(final int theX, final int theY) {
        myX = theX;
        myY = theY;
    }

    /**
     * Returns the column of this point.
     * 
     * @return the x coordinate.
     */
    public int getX() {
        return myX;
    }

    /**
     * Returns the row of this point.
     * 
     * @return the y coordinate.
     */
    public int getY() {
        return myY;
    }

    @Override
    public boolean equals(final Object theOther) {
        boolean result = this == theOther;
        if (!result && theOther instanceof Point) {
            final Point otherPoint = (Point) theOther;
            result = myX == otherPoint.myX && myY == otherPoint.myY;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return 31 * myX + myY;
    }
}
