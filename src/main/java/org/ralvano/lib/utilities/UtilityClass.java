/*
 * Wraps tooltip text into HTML lines of roughly maxLen characters, breaking only at spaces.
 */
package org.ralvano.lib.utilities;

public class UtilityClass {

    public static String formatTooltip(String messageHelp, int maxLen){
        String result="";
        String[] words = messageHelp.split(" ");
        
        String newLine="";
        for (String word : words) {
            // The check counts trailing spaces. With maxLen 10, aaaa bbbb cccc becomes <html>aaaa
            // bbbb <br>cccc </html>. A first word longer than maxLen adds a leading <br>.
            if(newLine.length()+word.length()>maxLen){
                result+=newLine+"<br>";
                newLine="";
            }
            newLine+=word+" ";
        }

        result = result+newLine;
        
        result="<html>"+result+"</html>";
        return result;
    }
}
