package brarario.objects;

/**
 * Holds one top-up row, with all values kept as unparsed strings.
 */
public class RechargeHistoryDAO {
	public String number = "";
	public String Date = "";
	public String Price = "";

	/*
	 * <TopupSuccess> <TopUp> <TopUpDate>08/01/2014 12:32</TopUpDate>
	 * <Topup>15.71</Topup> <TopUpNumber>number</TopUpNumber> </TopUp>
	 * <TotalRecords>1</TotalRecords> </TopupSuccess>
	 */
}
