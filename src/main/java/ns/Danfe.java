/*
 * Loads the compiled RelRetornos report from the classpath, fills it with rows read from the given
 * XML file, and shows it inside a fixed-size VisualDanfe window. It returns an empty string when
 * the window opens and "FECHAR" when anything fails, so the caller can decide whether to exit.
 */
package ns;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class Danfe {

    public String imprimir(File xml, String nomeDir) {
        String retorno = "";
        try {

            // Each retornos/retorno element in the XML becomes one report row.
            JRXmlDataSource dataSourceXML = new JRXmlDataSource(xml, "retornos/retorno");
            // No report parameters are passed; the report uses only the XML rows.
            Map param = new HashMap();
            ClassLoader classLoader = getClass().getClassLoader();
            JFrame viewer = new VisualDanfe();
            ImageIcon img = new ImageIcon(classLoader.getResource("ns/images/ns.png"), "");
            viewer.setIconImage(img.getImage());
            viewer.setSize(1000, 730);
            viewer.setResizable(false);
            viewer.setLocationRelativeTo(null);
            // Closing this window ends the whole JVM, not just the window.
            viewer.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            viewer.setTitle("Retornos do Processamento");
            JasperReport relatoriosJasper = (JasperReport) JRLoader.loadObject(classLoader.getResource("ns/relatorios/RelRetornos.jasper"));
            JasperPrint jasperPrint = JasperFillManager.fillReport(relatoriosJasper, param, dataSourceXML);
            // This viewer is never made visible; only its content pane is moved into the
            // VisualDanfe frame below.
            JasperViewer jrViewer = new JasperViewer(jasperPrint, true);
            jrViewer.setTitle("Retornos do Processamento");
            viewer.getContentPane().add(jrViewer.getContentPane()); 
            viewer.setVisible(true);

        } catch (JRException e) {
            // Logs the message plus the last stack element, which is the outermost caller.
            String erro = e.getMessage() + "\n" + e.getStackTrace()[e.getStackTrace().length - 1].toString();
            System.out.println(erro);
                // Any non-empty value tells the caller that no window was opened.
                retorno = "FECHAR";
        } catch (Exception e) {
            String erro = e.getMessage() + "\n" + e.getStackTrace()[e.getStackTrace().length - 1].toString();
            System.out.println(erro);
                retorno = "FECHAR";
        }
        return retorno;
    }
}
