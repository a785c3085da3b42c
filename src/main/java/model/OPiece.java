package model;

import java.awt.Color;

/**
 * The O piece: a square of four blocks, the same in every rotation.
 */
public class OPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public OPiece() {
        super(Color.YELLOW, 1,
              new Point(0, 0), new Point(1, 0), new Point(0, -1), new Point(1, -1));
    }
}
