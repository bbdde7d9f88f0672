/*
 * Holds one <Pricing> element; every value, including BasePrice, Price and the IsFree and IsTrial
 * flags, stays the raw string text, defaulting to "" rather than a parsed number or boolean.
 */
package brarario.objects;

public class Pricing {
	/*
	 * <Pricing> <BasePrice>20</BasePrice> <IsFree>False</IsFree>
	 * <IsTrial>False</IsTrial> <LabelLine />
	 * <Price>20</Price><PriceLine>T</PriceLine> <PricingID>08af7bd9-36a7-4248-
	 * 8451
	 * -3aa16b32f7b8</PricingID><TermsLine>Term:1</TermsLine></Pricing>
	 */
	public String BasePrice = "";
	public String IsFree = "";
	public String IsTrial = "";
	public String LabelLine = "";
	public String Price = "";
	public String PriceLine = "";
	public String PricingID = "";
	public String TermsLine = "";

}
