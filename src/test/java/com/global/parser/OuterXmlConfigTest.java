/*
 * Parses the operator configuration document with the app's SAX handler and checks what it leaves
 * in the App_Constant_UserVariables singleton and the Global_URLs statics. document reads the XML
 * file under stubs/server and puts the shared server's base URL in place of every {base}, so the
 * URLs it yields point at that server. It also stores that base in BASE, which the assertions
 * compare against. The singleton and the statics outlive each test, so every assertion reads
 * whatever the parse made in that same test left there.
 */
package com.global.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.global.Global_URLs;
import com.global.constant.App_Constant_UserVariables;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

@RunWith(RobolectricTestRunner.class)
public class OuterXmlConfigTest {

    /**
     * Set by document as a side effect, so a test comparing against it must call document first.
     */
    private static String BASE;

    private static String document() throws Exception {
        BASE = stubs.server.StandInServer.shared().base();
        // The file is read relative to the working directory, and String.replace swaps every
        // {base}, not only the first.
        return new String(Files.readAllBytes(Paths.get("stubs/server/outer.xml")), StandardCharsets.UTF_8)
                .replace("{base}", BASE);
    }

    private static void parse(String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness is switched on before the parser is made; the handler receives the
        // elements as SAX events and fills the shared configuration.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                new App_Parser_OuterXml_Operator_Retail());
    }

    @Test
    public void theConfigurationFillsTheUserVariablesThatGlobalUrlsReads() throws Exception {
        parse(document());

        App_Object_OuterXml_Operator_Retail_Parent config = App_Constant_UserVariables.getInstance().get_uv_o_app_OX();
        assertEquals("demotv", config.operatorName);
        assertEquals(BASE + "/xmlapi/login?v=1&source=htvandroid", Global_URLs.Login);
        assertEquals(BASE + "/xmlapi/category?v=1&rootId=1006&source=htvandroid", Global_URLs.getCategory);
        assertEquals(BASE + "/xmlapi/FavouriteWithContent?v=1", Global_URLs.getFaouriteWithContent);
        // Eleven main page categories in document order, the fourth named Movies; the free
        // categories and the two bundle prices come from their own sections.
        assertEquals(11, config.vect_OuterXml_MainPageCat.size());
        assertEquals("Movies", config.vect_OuterXml_MainPageCat.get(3).Name);
        assertEquals("1005", config.vect_OuterXml_FreeCat.get(0).CategoryId);
        assertEquals(2, config.vect_Operator_Bundle_Price.size());
        assertEquals("29", config.vect_Operator_Bundle_Price.get(1).price);
    }

    @Test
    public void eachSubCategoryOfAMainPageCategoryIsListed() throws Exception {
        // Every match of this text gets the two SubCat elements; the count of 2 below holds only
        // because the text occurs once, in the eighth category, Talent at index 7.
        String talent = "<Order>8</Order><IsLeaf>false</IsLeaf>";
        parse(document().replace(talent, talent + "<SubCat><CategoryId>201</CategoryId><Name>Dance</Name></SubCat>"
                + "<SubCat><CategoryId>202</CategoryId><Name>Singing</Name></SubCat>"));

        App_Object_OuterXml_Operator_Retail_Parent config = App_Constant_UserVariables.getInstance().get_uv_o_app_OX();
        assertEquals(2, config.vect_OuterXml_MainPageSubCat.size());
        assertEquals("201", config.vect_OuterXml_MainPageSubCat.get(0).CategoryId);
        assertEquals("Singing", config.vect_OuterXml_MainPageSubCat.get(1).Name);
        assertEquals("Talent", config.vect_OuterXml_MainPageCat.get(7).Name);
    }

    @Test
    public void theConfigurationIsAskedForTheGivenOperator() {
        // The URL carries the operator as optrName and appVersion=1; only its ending is checked,
        // so the base in front is left open.
        assertTrue(new Global_URLs.OuterXml().get_OUTER_XML_URL("Airtel").endsWith("/genericapi/apiservice?optrName=Airtel&appVersion=1"));
    }

    @Test
    public void aDocumentWithoutAClosingGenericApiLeavesTheVariablesUnset() throws Exception {
        String xml = document();
        App_Object_OuterXml_Operator_Retail_Parent before = App_Constant_UserVariables.getInstance().get_uv_o_app_OX();
        try {
            // Cutting at the first </GenericApi> drops that closing tag and everything after it,
            // so the parser reaches the end of input inside an open element and throws
            // SAXException; without the tag, indexOf gives -1 and substring throws instead.
            parse(xml.substring(0, xml.indexOf("</GenericApi>")));
            fail("a truncated document parses");
        } catch (SAXException expected) {
        }
        // The singleton still hands out the very object it held before, so a failed parse does not
        // install a new configuration object.
        assertSame(before, App_Constant_UserVariables.getInstance().get_uv_o_app_OX());
    }
}
