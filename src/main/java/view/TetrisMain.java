package view;

import java.awt.EventQueue;

/**
 * Main program class. This has the main method to run the program.
 */
public final class TetrisMain {
    
    /**
     * Prevents instantiation.
     */
    private TetrisMain() {
        // non-instantiable class.
        throw new IllegalStateException();
    }
    
    /**
     * Main program method.
     * 
     * @param theArgs The command line arguments.
     */
    public static void main(final String[] theArgs) {
        // The GUI is built and started on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final TetrisGUI gui = new TetrisGUI();
                gui.start();
            }
        });
    }
}
