package model.piecegen;

import model.ImmutablePiece;

/**
 * A PieceGenerator creates the next piece to be used in a Tetris game.
 * 
 *
 */
public interface PieceGenerator {
    
    /**
     * Return the next piece to be used.
     * @return the next Piece to be used.
     */
    ImmutablePiece next();

}
