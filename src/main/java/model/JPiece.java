package model;

import java.awt.Color;

/**
 * The J piece: three blocks in a row and one below its right end.
 */
public class JPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public JPiece() {
        super(Color.BLUE, 4,
              new Point(-1, 0), new Point(0, 0), new Point(1, 0), new Point(1, -1));
    }
}
