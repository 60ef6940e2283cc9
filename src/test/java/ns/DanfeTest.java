/*
 * Tests Danfe.imprimir on a two-record XML file and on a missing file. The first test checks the
 * empty return value and the visible report window, then fills the compiled report itself to check
 * its text. The second test expects "FECHAR", then runs LerXML in a child JVM and expects exit
 * status 1.
 */
package ns;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import org.junit.Test;

public class DanfeTest {

    @Test
    public void imprimirAbreJanelaComAsLinhasDoXml() throws Exception {
        File xml = File.createTempFile("retornos", ".xml");
        Files.writeString(xml.toPath(), "<retornos><retorno><codigo>100</codigo><mensagem>Autorizado</mensagem></retorno>"
                + "<retorno><codigo>204</codigo><mensagem>Duplicidade</mensagem></retorno></retornos>");
        // An empty string is the success result; the temp file's folder is the second argument.
        assertEquals("", new Danfe().imprimir(xml, xml.getParent()));
        boolean aberta = false;
        for (Frame f : Frame.getFrames()) {
            aberta |= f instanceof VisualDanfe && f.isVisible() && f.getTitle().equals("Retornos do Processamento");
            // Every frame is disposed, matching or not, so no window outlives the test.
            f.dispose();
        }
        assertTrue(aberta);

        // The XPath "retornos/retorno" gives one data row per retorno element, two here.
        JasperPrint print = JasperFillManager.fillReport((JasperReport) JRLoader.loadObject(
                getClass().getClassLoader().getResource("ns/relatorios/RelRetornos.jasper")),
                new HashMap<>(), new JRXmlDataSource(xml, "retornos/retorno"));
        String texto = "";
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            // The cast holds only if every element on page one is text; the "|" separators make
            // the expected order visible: title, then code and message for each row.
            texto += ((JRPrintText) e).getFullText() + "|";
        }
        assertEquals("Retornos do Processamento|100|Autorizado|204|Duplicidade|", texto);
    }

    @Test
    public void arquivoInexistenteRetornaFecharESaiComErro() throws Exception {
        assertEquals("FECHAR", new Danfe().imprimir(new File("naoexiste.xml"), ""));
        // A separate JVM with the same Java home and classpath lets the test read LerXML's exit
        // status without ending its own JVM.
        Process lerXml = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "ns.LerXML", "naoexiste").inheritIO().start();
        assertEquals(1, lerXml.waitFor());
    }
}
