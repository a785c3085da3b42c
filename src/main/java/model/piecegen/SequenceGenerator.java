package model.piecegen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ImmutablePiece;

/**
 * A SequenceGenerator provides the next piece to be used in
 * a Tetris game based off of a preset sequence.
 */
public class SequenceGenerator implements PieceGenerator {
    
    /**
     * The collections used to create this PieceGenerator.
     */
    private final List<ImmutablePiece> mySequence;
    
    /**
     * The current index.
     */
    private int myIndex;
    
    /**
     * Creates a new SequenceGenerator using the collection theSequence.
     * @param theSequence the collection of pieces used to produce this
     * PieceGenerator.
     */
    public SequenceGenerator(final List<ImmutablePiece> theSequence) {
        // Copies the list, so later changes to the caller's list do not change the sequence; an
        // empty list makes next throw on get(0).
        mySequence = Collections.unmodifiableList(new ArrayList<>(theSequence));
        myIndex = 0;
    }

    @Override
    public ImmutablePiece next() {
        final ImmutablePiece result = mySequence.get(myIndex);
        // Wraps back to the start, e.g. with three pieces the indexes go 0, 1, 2, 0.
        myIndex = (myIndex + 1) % mySequence.size();
        return result;
    }
}
