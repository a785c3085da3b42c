package model;

import java.awt.Color;

/**
 * The L piece: three blocks in a row and one below its left end.
 */
public class LPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public LPiece() {
        super(Color.ORANGE, 4,
              new Point(-1, 0), new Point(0, 0), new Point(1, 0), new Point(-1, -1));
    }
}
