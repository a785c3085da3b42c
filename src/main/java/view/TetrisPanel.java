/*
 * Draws a Board as rounded squares: each non-null board cell in its own colour, then the falling
 * piece, then an optional grid and a GAME OVER or PAUSED label. Row 0 of the board is drawn at the
 * bottom of the panel, so y values are flipped against the panel height. As an Observer of the
 * board it repaints on every notification. The GUI sets the block size and the flags through
 * changeSize, endGame, togglePause and toggleGrid.
 */
package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import model.AbstractPiece;
import model.Board;

public class TetrisPanel extends JPanel implements Observer {
    
    /**
     * The initial height and width (in pixels) of each block on the tetris board.
     */
    public static final int MY_INITIAL_BLOCK_SIZE = 25;
    
    /**
     * Arc width and height for the rounded corners of every block.
     */
    private static final int CURVE_NUMBER = 15;
    private final Board myBoard;
    
    /**
     * Pixels per board cell; both the drawing and the preferred size scale with it.
     */
    private int myBlockSize;
    
    private boolean myGameIsEnded;

    private boolean myGameIsPaused;

    /**
     * Not set in the constructor, so it defaults to false and the grid stays hidden until toggled.
     */
    private boolean myGridIsOn;

    /**
     * Creates a TetrisPanel displaying the board 'theBoard'. Size is originally set from the
     * board dimensions and the initial block size.
     * 
     * @param theBoard The Board displayed by this panel.
     */
    public TetrisPanel(final Board theBoard) {
        myBoard = theBoard;
        myBlockSize = MY_INITIAL_BLOCK_SIZE;
        // For example, a 10 by 20 board at 25 pixels per cell prefers a size of 250 by 500.
        this.setPreferredSize(
                              new Dimension(myBoard.getWidth() * myBlockSize,
                                            myBoard.getHeight() * myBlockSize));
        myGameIsEnded = false;
        myGameIsPaused = false;
        setBackground(Color.WHITE);
    }
    
    @Override
    public void paintComponent(final Graphics theGraphics) {
        // Clears the panel to its background colour first, which endGame and togglePause change.
        super.paintComponent(theGraphics);
        final Graphics2D g2 = (Graphics2D) theGraphics;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        // This order sets the layering: the falling piece over the frozen cells, grid lines over
        // both, and text on top.
        drawFrozenPieces(g2);
        drawFallingPieces(g2);
        
        if (myGridIsOn) {
            drawGrid(g2);
        }
        
        // GAME OVER wins over PAUSED when both flags are set. The string starts at the centre
        // point rather than being centred on it.
        if (myGameIsEnded) {
            g2.setColor(Color.WHITE);
            g2.drawString("GAME OVER", this.getWidth() / 2, this.getHeight() / 2);
        } else if (myGameIsPaused) {
            g2.setColor(Color.WHITE);
            g2.drawString("PAUSED", this.getWidth() / 2, this.getHeight() / 2);
        }
    }
    
    private void drawFrozenPieces(final Graphics2D theGraphics) {
        for (int y = 0; y <= myBoard.getHeight() - 1; y++) {
            for (int x = 0; x <= myBoard.getWidth() - 1; x++) {
                // Non-null cells hold a colour that is used directly as the paint.
                if (myBoard.getRowAt(y)[x] != null) {
                    theGraphics.setPaint((myBoard.getRowAt(y)[x]));
                    // Flips the row into screen space: with a panel height of 500 and a 25-pixel
                    // block, row 0 is drawn at y = 475 and row 19 at y = 0.
                    theGraphics
                    .fill(new RoundRectangle2D.Double(x * myBlockSize, this.getHeight()
                                                      - y * myBlockSize
                                                      - myBlockSize,
                                                      myBlockSize,
                                                      myBlockSize,
                                                      CURVE_NUMBER,
                                                      CURVE_NUMBER));
                    // The same rectangle is then outlined in black, 2 pixels wide, over the fill.
                    theGraphics.setStroke(new BasicStroke(2));
                    theGraphics.setPaint(Color.BLACK);
                    theGraphics
                    .draw(new RoundRectangle2D.Double(x * myBlockSize, this.getHeight()
                                                      - y * myBlockSize
                                                      - myBlockSize,
                                                      myBlockSize,
                                                      myBlockSize,
                                                      CURVE_NUMBER,
                                                      CURVE_NUMBER));
                }
            }
        }
        
    }
    
    private void drawFallingPieces(final Graphics2D theGraphics) {
        // The cast requires the board's current piece to be an AbstractPiece, which provides
        // getColor and getAbsolutePosition.
        final AbstractPiece piece = (AbstractPiece) myBoard.getCurrentPiece();
        
        for (int i = 0; i < piece.getPoints().length; i++) {
            // Each index gives a cell in board coordinates, flipped the same way as the frozen
            // cells.
            final Point point = new Point(piece.getAbsolutePosition(i).getX(),
                                          piece.getAbsolutePosition(i).getY());
            theGraphics.setPaint(piece.getColor());
            
            theGraphics
            .fill(new RoundRectangle2D.Double(point.getX()
                                              * myBlockSize,
                                              this
                                              .getHeight()
                                              - (point
                                                 .getY()
                                                 * myBlockSize + myBlockSize),
                                              myBlockSize,
                                              myBlockSize, CURVE_NUMBER,
                                              CURVE_NUMBER));
            theGraphics.setStroke(new BasicStroke(2));
            theGraphics.setPaint(Color.BLACK);
            
            theGraphics
            .draw(new RoundRectangle2D.Double(point.getX()
                                              * myBlockSize,
                                              this
                                              .getHeight()
                                              - (point
                                                 .getY()
                                                 * myBlockSize + myBlockSize),
                                              myBlockSize,
                                              myBlockSize, CURVE_NUMBER,
                                              CURVE_NUMBER));
        }
        
    }
    
    private void drawGrid(final Graphics2D theGraphics) {
        theGraphics.setStroke(new BasicStroke(1));
        theGraphics.setPaint(Color.BLACK);
        
        // Lines fall at every multiple of the block size below the width, e.g. x = 0, 25 ... 225
        // for a 250-pixel panel, so none is drawn on the right edge; the row loop below likewise
        // skips the bottom edge.
        for (int i = 0; i < this.getWidth(); i += myBlockSize) {
            final Shape line = new Line2D.Float(i, 0, i, this.getHeight());
            theGraphics.draw(line);
        }
        
        for (int i = 0; i < this.getHeight(); i += myBlockSize) {
            final Shape line = new Line2D.Float(0, i, this.getWidth(), i);
            theGraphics.draw(line);
        }
        
    }
    
    /**
     * Sets the block size to 'theBlockSize' and then recalculates the preferred size.
     * 
     * @param theBlockSize The new block size.
     */
    public void changeSize(final int theBlockSize) {
        // Only the preferred size changes; the panel takes its new size when its container is laid
        // out again, for example by the frame's pack().
        myBlockSize = theBlockSize;
        this.setPreferredSize(
                              new Dimension(myBoard.getWidth() * myBlockSize,
                                            myBoard.getHeight() * myBlockSize));
    }
    
    /**
     * Sets a flag to draw a 'GAME OVER' statement.
     */
    public void endGame() {
        myGameIsEnded = true;
        // The background turns black so the white GAME OVER text shows.
        this.setBackground(Color.BLACK);
    }
    
    /**
     * Toggles a flag to draw a 'PAUSED' statement.
     */
    public void togglePause() {
        myGameIsPaused = !myGameIsPaused;
        // The background is gray while paused and white otherwise.
        this.setBackground(myGameIsPaused ? Color.GRAY : Color.WHITE);
    }
    
    /**
     * Toggles the draw grid flag, causing the grid on the board to become visible/not visible.
     */
    public void toggleGrid() {
        myGridIsOn = !myGridIsOn;
    }
    
    @Override
    public void update(final Observable theBoard, final Object theArg) {
        // Any board notification triggers a repaint; theArg is ignored.
        this.repaint();
    }
}
