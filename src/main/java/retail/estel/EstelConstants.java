/*
 * Holds the opening and closing tags of the result fields in the gateway's XML reply: description,
 * code, amount, destination balance and transaction id.
 */
package retail.estel;

public class EstelConstants
{
    /**
     * Each field has a START and an END tag, so a value is the text between the pair.
     */
    public static  String KEY_START_resultdescription = "<resultdescription>";
    public static  String KEY_END_resultdescription = "</resultdescription>";
    public static  String KEY_START_resultcode = "<resultcode>";
    public static  String KEY_END_resultcode = "</resultcode>";
    public static  String KEY_START_amount = "<amount>";
    public static  String KEY_END_amount = "</amount>";
    public static  String KEY_START_destbalance = "<destbalance>";
    public static  String KEY_END_destbalance = "</destbalance>";
    public static  String KEY_START_transid = "<transid>";
    public static  String KEY_END_transid = "</transid>";
}
