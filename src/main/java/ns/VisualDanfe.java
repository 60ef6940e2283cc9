/*
 * The window that shows the report; Danfe sets its icon, size, title and content.
 */
package ns;

import javax.swing.JFrame;

public class VisualDanfe extends JFrame {
}
