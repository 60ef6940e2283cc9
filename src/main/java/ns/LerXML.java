/*
 * Entry point that builds the path of a report XML file under the application directory and hands
 * it to Danfe.imprimir. The first argument names the file, and "retornos" is used when there is
 * none.
 */
package ns;

import java.io.File;

public class LerXML {

    public static void main(String[] args) {
        String nomeArquivo = "retornos";
        if (args.length > 0){
            nomeArquivo = args[0];
        }
        String nomeDir = "";
        nomeDir = new DiretorioAtual().getApplicationPath();
        try{
            // For the argument "lote1" this is nomeDir + "//Relatorios//lote1.xml".
            File arquivo = new File(nomeDir.concat("//Relatorios//"+nomeArquivo+".xml"));
            String retorno = "";
            Danfe rel = new Danfe();
            retorno = rel.imprimir(arquivo, nomeDir);
            // On success the open window keeps the program running; a failure result exits right
            // away.
            if ( !retorno.equals("") ){
                System.exit(1);
            }
        } catch (Exception e) {
            String erro = e.getMessage() + "\n" + e.getStackTrace()[e.getStackTrace().length - 1].toString();
            System.out.println(erro);
        }
    }
}
