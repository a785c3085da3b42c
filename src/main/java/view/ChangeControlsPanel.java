package view;

import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 *This panel allows the user to change their control inputs by clicking on a specific field within the
 *panel and pressing the desired key.
 */
public class ChangeControlsPanel extends JPanel {
    
    /**
     * The horizontal space between the control entries.
     */
    private static final int STRUT_DISTANCE = 10;

    /**
     * The control inputs that allow the user to move or control each piece.
     */
    private final String[] myNewControlArray;
    
    /**
     * The labels corresponding to the current control input.
     */
    private final String[] myStringLabelArray = { "Move Left: ", "Move Right: ", "Move Down: ",
                    "Rotate Right: ", "Rotate Left: ", "Drop Block: ", "Pause: " };
    
    /**
     * The labels showing the control input and the current command that key controls.
     */
    private final JLabel[] myLabelArray = new JLabel[myStringLabelArray.length];
    
    /**
     * Array for text fields corresponding to each key input.
     */
    private JTextField[] myFieldArray = new JTextField[myStringLabelArray.length];
    
    
    /**
     * The constructor that creates ChangeControlStringArray and
     * calls the setupControlDialogBox method.
     */
    public ChangeControlsPanel() {
        super();
        // These strings are the property names KeyListener and PauseListener match on, and their
        // order must line up with myStringLabelArray.
        myNewControlArray = new String[]{ "A", "D", "S", "RIGHT", "LEFT", "SPACE", "P"};
       
        fieldsIntoArray();
        setupControlDialogBox();
    }
    
    /**
     * Creates the text fields.
     */
    private void fieldsIntoArray() {
        for (int i = 0; i < myNewControlArray.length; i++) {
            myFieldArray[i] = createFields(myNewControlArray[i]);
        }
    }
    
    /**
     * Creates a text field that shows a pressed key and reports it as the new control.
     * 
     * @param theControl the initial text of the field.
     * @return the text field for the user input.
     */
    private JTextField createFields(final String theControl) {
        final JTextField field = new JTextField(theControl);
        field.addKeyListener(new KeyAdapter() {
            
            @Override 
            public void keyPressed(final KeyEvent theEvent) {
                final int keyCode = theEvent.getKeyCode();
                // Turning off editing keeps the typed character out of the field; the text is then
                // replaced by the key's name, e.g. "Left".
                field.setEditable(false);
                field.setText(KeyEvent.getKeyText(keyCode));
                // fireChanges finds the target entry by focus, not by this field.
                ChangeControlsPanel.this.fireChanges(keyCode, field);
            }
        });
        
        
        return field;
    }
    
    /**
     * Sets up the panel containing the list of control inputs and labels describing what each
     * key is assigned to control.
     */
    private void setupControlDialogBox() {
        for (int i = 0; i <= (myLabelArray.length - 1); i++) {
            myLabelArray[i] = new JLabel(myStringLabelArray[i] + myNewControlArray[i]);
            JPanel grid = new JPanel(new GridLayout(2, 1));
            this.add(grid);
            grid.add(myLabelArray[i]);
            grid.add(myFieldArray[i]);
            
            this.add(Box.createHorizontalStrut(STRUT_DISTANCE));
        }
    }
    
    /**
     * Fires controls that were changed to the appropriate users inputs (KeyListener).
     * @param theKeyCode the key selected.
     * @param theField the text field that changes when a key is pressed.
     */
    private void fireChanges(final int theKeyCode, final JTextField theField) {
        for (int i = 0; i < myFieldArray.length; i++) {
            if (myFieldArray[i].hasFocus()) {
                // The property name is always the default key string, so a control can be remapped
                // more than once under the same name; the old value is a String and the new one an
                // Integer, so they never match and the event always fires.
                this.firePropertyChange(myNewControlArray[i], myNewControlArray[i], theKeyCode);
                
                // The label shows the key's name rather than its code.
                myLabelArray[i].setText(myStringLabelArray[i] + theField.getText());
            }
        }
    }
    
    /**
     * Initiates the Controls Dialog.
     */
    public void initiateControlsDialog() {
        // The dialog's answer is ignored; each remap takes effect as soon as a key is pressed, so
        // Cancel does not undo it.
        JOptionPane.showConfirmDialog(null, this, 
                "Change or keep the current controls.  "
                              + "Press desired key in box to change key mappings.",
                              JOptionPane.OK_CANCEL_OPTION);
    }
}
