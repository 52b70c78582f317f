/*
 * Pairs a list of image resource ids with a list of true/false flags matched by position.
 */
package cp.cq.rs;

import java.util.ArrayList;

public class Int_BooleanArray {
	public ArrayList<Integer> ids;
	public ArrayList<Boolean> status;
	
	public Int_BooleanArray(ArrayList<Integer> ids, ArrayList<Boolean> status)
	{
		this.ids = ids;
		this.status = status;
	}
}
