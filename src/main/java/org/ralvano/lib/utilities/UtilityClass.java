package org.ralvano.lib.utilities;

public class UtilityClass {

    public static String formatTooltip(String messageHelp, int maxLen){
        String result="";
        int base=10;
        String[] arr = messageHelp.split(" ");
        
        String newLine="";
        for (String arr1 : arr) {
            if(newLine.length()+arr1.length()>maxLen){
                result+=newLine+"<br>";
                newLine="";
            }
            newLine+=arr1+" ";
        }

        result = result+newLine;
        
        result="<html>"+result+"</html>";
        return result;
    }
}
