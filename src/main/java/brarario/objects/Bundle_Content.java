package brarario.objects;

/**
 * Holds one bundle entry. Fields default to "", so missing elements read as empty.
 */
public class Bundle_Content {
	/*
	 * <Bundles> <BundleClassId>fb6b313a-2ddb-475c-b342-e32fb182a685
	 * </BundleClassId> <BundleName>Sports Package</BundleName>
	 * <BundleType>Free</BundleType> <PricingId>b7db7f5b-1ad0-4d78-967d-
	 * 4beddf8d4034</PricingId> </Bundles>
	 */

	public String BundleClassId = "";
	public String BundleName = "";
	public String BundleType = "";
	public String PricingId = "";

}
