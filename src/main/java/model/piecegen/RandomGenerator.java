package model.piecegen;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import model.AbstractPiece;
import model.IPiece;
import model.ImmutablePiece;
import model.JPiece;
import model.LPiece;
import model.OPiece;
import model.Point;
import model.SPiece;
import model.TPiece;
import model.ZPiece;

/**
 * A RandomGenerator is a PieceGenerator which randomly generates pieces
 * to be used in a Tetris game.
 */
public class RandomGenerator implements PieceGenerator {
    
    /**
     * A List of AbstractPieces.
     */
    private static final List<AbstractPiece> PIECE_LIST = 
        Arrays.asList(new IPiece(), new JPiece(), new LPiece(),
                new OPiece(), new SPiece(), new TPiece(), new ZPiece());
    
    /**
     * The Random used to generate random pieces.
     */
    private final Random myRandom;
    
    /**
     * The origin for this piece.
     */
    private final Point myOrigin;
    
    /**
     * Create a new RandomGenerator and set its origin to be the origin.
     * @param theOrigin the origin of this generator.
     */
    public RandomGenerator(final Point theOrigin) {
        super();
        // Unseeded, so the order of pieces differs from run to run.
        myRandom = new Random();
        myOrigin = theOrigin;
    }

    @Override
    public ImmutablePiece next() {
        // nextInt(size) returns 0 to 6, so each of the seven pieces is equally likely, with no
        // limit on repeats.
        final int choice = myRandom.nextInt(PIECE_LIST.size());
        // PIECE_LIST is static and shared by every generator; what is handed out is whatever
        // setOrigin yields for the chosen piece.
        return PIECE_LIST.get(choice).setOrigin(myOrigin);
    }

}
