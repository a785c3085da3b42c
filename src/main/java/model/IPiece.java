package model;

import java.awt.Color;

/**
 * The I piece: four blocks in a row.
 */
public class IPiece extends AbstractPiece {

    /**
     * Creates the piece at the origin (0,0) in its first rotation.
     */
    public IPiece() {
        super(Color.CYAN, 2,
              new Point(-1, 0), new Point(0, 0), new Point(1, 0), new Point(2, 0));
    }
}
