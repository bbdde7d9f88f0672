package brarario.objects;

/**
 * Holds one custom field entry, with every value kept as raw text.
 */
public class CustomField {

	/*
	 * <CustomFields> <Key>BUNDLETYPE</Key> <Label>BUNDLETYPE</Label>
	 * <Scope>Global</Scope> <Text>Bundle</Text> </CustomFields>
	 */
	public String Key = "";
	public String Label = "";
	public String Scope = "";
	public String Text = "";
}
