package model;

import java.awt.Color;

/**
 * The Z piece: two blocks in a row over two shifted one to the right.
 */
public class ZPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public ZPiece() {
        super(Color.RED, 2,
              new Point(-1, 0), new Point(0, 0), new Point(0, -1), new Point(1, -1));
    }
}
