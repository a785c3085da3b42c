package model;

import java.awt.Color;

/**
 * The S piece: two blocks in a row over two shifted one to the left.
 */
public class SPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public SPiece() {
        super(Color.GREEN, 2,
              new Point(0, 0), new Point(1, 0), new Point(-1, -1), new Point(0, -1));
    }
}
