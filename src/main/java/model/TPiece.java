package model;

import java.awt.Color;

/**
 * The T piece: three blocks in a row and one below its middle.
 */
public class TPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public TPiece() {
        super(Color.MAGENTA, 4,
              new Point(-1, 0), new Point(0, 0), new Point(1, 0), new Point(0, -1));
    }
}
