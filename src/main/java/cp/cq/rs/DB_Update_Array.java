/*
 * Holds three parallel lists, one entry per character row at the same index, for saving and
 * restoring guessed state in the database.
 */
package cp.cq.rs;

import java.util.ArrayList;

//Help Class to update fields in Database
public class DB_Update_Array {
	ArrayList<String> drawableIds; 
	ArrayList<Integer> characterTimes;
	ArrayList<Integer> characterIsGuessed;
	
	DB_Update_Array(ArrayList<String> drawableIds, ArrayList<Integer> characterIsGuessed,ArrayList<Integer> characterTimes){
		this.drawableIds = drawableIds;
		this.characterIsGuessed = characterIsGuessed;
		this.characterTimes = characterTimes;
	}
}
