/*
 * Gives the application directory: the directory the program is started from.
 */
package ns;

public class DiretorioAtual {

    public String getApplicationPath() {
        return System.getProperty("user.dir");
    }
}
