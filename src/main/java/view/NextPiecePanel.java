package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import model.AbstractPiece;
import model.Board;
import model.Point;

/**
 * This class describes what the Next Piece Panel will look like in TetrisGUI.
 * It is a square panel showing the next piece on a grid.
 * 
 */
public class NextPiecePanel extends JPanel implements Observer {
    
    /**
     * This value is the integer used in various other integers for the block width size.
     */
    private static final int MY_BLOCK_SIZE = 25;
    
    /**
     * This value corresponds to the curve radius of the block corners.
     */
    private static final int CURVE_NUMBER = 15;
    
    /**
     * The number of blocks along each side of the panel.
     */
    private static final int MULTIPLIER = 6;

    /**
     * Field for the Board in the model.
     */
    private final Board myBoard;
    
    /**
     * Constructor for the panel.
     * 
     * @param theBoard the Board for this panel.
     */
    public NextPiecePanel(final Board theBoard) {
        myBoard = theBoard;
        // Six blocks of 25 pixels, a 150 by 150 square.
        setPreferredSize(new Dimension(MY_BLOCK_SIZE * MULTIPLIER, MY_BLOCK_SIZE * MULTIPLIER));
        setBackground(Color.WHITE);
    }
    
    @Override
    public void paintComponent(final Graphics theGraphics) {
        super.paintComponent(theGraphics);
        final Graphics2D g2 = (Graphics2D) theGraphics;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        drawNextPiece(g2);
        // The grid is drawn after the piece so its lines lie over the blocks.
        drawGrid(g2);
    }
    
    /**
     * This method draws the next Block to be used/dropped by the player.
     * 
     * @param theGraphics the Graphics2D container for next piece.
     */
    private void drawNextPiece(final Graphics2D theGraphics) {
        // get Next Piece from Board
        final AbstractPiece nextPiece = (AbstractPiece) myBoard.getNextPiece();
        // Always draws rotation 0 with points relative to the piece, not its board position.
        final Point[] points = nextPiece.getRotations().get(0).getPoints();
        
        for (Point pointOfPiece : points) {
            
            final java.awt.Point point = new java.awt.Point(
                    pointOfPiece.getX(), pointOfPiece.getY());
            
            theGraphics.setPaint(nextPiece.getColor());
            // Adds one block of left margin and flips y, since model y grows upward; e.g. point
            // (0,0) in a 150 pixel panel is drawn at x 25, y 150 - 0 - 50 = 100, one row above the
            // bottom.
            theGraphics.fill(new RoundRectangle2D.Double(
                    MY_BLOCK_SIZE + point.getX() * MY_BLOCK_SIZE,
                    getHeight() - point.getY() * MY_BLOCK_SIZE - 2 * MY_BLOCK_SIZE,
                    MY_BLOCK_SIZE, MY_BLOCK_SIZE, CURVE_NUMBER, CURVE_NUMBER));
            
            // A 2 pixel outline over the fill marks each block's edge.
            theGraphics.setStroke(new BasicStroke(2));
            theGraphics.setPaint(Color.BLACK);
            theGraphics.draw(new RoundRectangle2D.Double(
                    MY_BLOCK_SIZE + point.getX() * MY_BLOCK_SIZE,
                    getHeight() - point.getY() * MY_BLOCK_SIZE - 2 * MY_BLOCK_SIZE,
                    MY_BLOCK_SIZE, MY_BLOCK_SIZE, CURVE_NUMBER, CURVE_NUMBER));
        }
    }
    
    /**
     * 
     * This method draws the matrix grid.
     * 
     * @param theGraphics the Graphics2D grid (lined).
     */
    private void drawGrid(final Graphics2D theGraphics) {
        // Stroke width 0 draws the thinnest line the device supports.
        theGraphics.setStroke(new BasicStroke(0));
        theGraphics.setPaint(Color.BLACK);
        for (int i = 0; i < getWidth(); i+= MY_BLOCK_SIZE) {
            final Shape line = new Line2D.Float(i, 0, i, getHeight());
            theGraphics.draw(line);
        }
        for (int i = 0; i < getHeight(); i+= MY_BLOCK_SIZE) {
            final Shape line = new Line2D.Float(0, i, getWidth(), i);
            theGraphics.draw(line);
        }
    }
    
    @Override
    public void update(final Observable theBoard, final Object theArg) {
        // The next piece is read from the board at paint time, so a repaint is enough.
        repaint();
    }

}
