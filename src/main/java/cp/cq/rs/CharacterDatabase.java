/*
 * Wraps a SQLite database of quiz characters that ships as an asset file and is copied into the
 * app's database folder, then read and updated by the quiz screens. Callers first run create (or
 * reCreate) so the file exists, then open it readable or writable, run queries and close it. Rows
 * are found by category for listing and by drawable resource name for updates. The times column
 * counts wrong guesses, with -1 marking a character guessed with no wrong tries.
 */
package cp.cq.rs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CharacterDatabase {
	
	//Fields
	static final String DbName = "characterquiz";
	/**
	 * Version handed to SQLiteOpenHelper; its onCreate and onUpgrade hooks are empty, so the table
	 * layout comes from the copied asset.
	 */
	static final int Db_version = 1;
	static final String CharacterTable = "Characters";
	static final String ColID = "CharacterId";
	static final String ColName = "CharacterName";
	static final String ColDrawableId = "CharacterDrawableId";
	/**
	 * Set to 1 by updateEntryGuessed; getImageIdsByCategory treats 0 as unguessed and any other
	 * value as guessed.
	 */
	static final String ColGuessed = "CharacterIsGuessed"; 
	static final String ColCategory = "CharacterCategory";
	/**
	 * Starts at 0 and grows by one per wrong guess; becomes -1 if the character is guessed while
	 * still 0, which getPerfect counts and getErrorAmount skips.
	 */
	static final String ColTimesGuess = "CharacterTimes";
	
	
	//class fields
	private final Context context;
	/**
	 * Each create, reCreate or open call replaces the helper, so close only closes the one made by
	 * the latest call.
	 */
	private DbHelper helper;
	private SQLiteDatabase dbase;
	
	//Path of Database
	private static String DbPath = null;

	public CharacterDatabase(Context c) {
		context = c;
	}
	
	/**
	 * Copies the asset database only when no file exists at the database path; an IOException is
	 * printed, not rethrown.
	 */
	public void create(){
		helper = new DbHelper(context);
		try {
			helper.createDB();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites the database file with the asset copy whatever exists, replacing stored progress;
	 * getUpdatableFields and UpdateFields can carry guessed rows across the copy.
	 */
	public void reCreate(){
		helper = new DbHelper(context);
		try {
			helper.recreateDB();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns this so calls can be chained; the writable handle stays in dbase for the update
	 * methods.
	 */
	public CharacterDatabase openWritable(){
		helper = new DbHelper(context);
		dbase = helper.getWritableDatabase();
		return this;
	}
	
	public CharacterDatabase openReadable(){
		helper = new DbHelper(context);
		dbase = helper.getReadableDatabase();
		return this;
	}
	
	public void close(){
		helper.close();
	}
	
	/**
	 * id is the drawable resource name that the update methods use as the row key; the times
	 * column always starts at 0.
	 */
	public void insertEntry(String name, String id, int isGuessed, int category){
		ContentValues cv = new ContentValues();
		
		cv.put(ColName, name);
		cv.put(ColGuessed, isGuessed);
		cv.put(ColCategory, category);
		cv.put(ColDrawableId, id);
		cv.put(ColTimesGuess, 0);
		
		dbase.insert(CharacterTable, null, cv);
	}

	/**
	 * Marks the row guessed, then turns times into -1 only if it is still 0, so a first-try guess
	 * is recorded as perfect.
	 */
	public void updateEntryGuessed(String characterId){
		ContentValues cv = new ContentValues();
		cv.put(ColGuessed, 1);		
		dbase.update(CharacterTable, cv, ColDrawableId+"=?", new String[]{characterId});
		updateEntryPerfectValue(characterId);
	}
	
	public void updateEntryGuessTimes(String characterId){
		ContentValues cv = new ContentValues();
		// Reads the current count and writes it back plus one, e.g. 2 wrong guesses become 3.
		cv.put(ColTimesGuess, getGuessTimes(characterId)+1);
		dbase.update(CharacterTable, cv, ColDrawableId+"=?", new String[]{characterId});
	}
	
	public void updateEntryPerfectValue(String characterId){
		ContentValues cv = new ContentValues();
		cv.put(ColTimesGuess, -1);
		// The extra times = 0 condition leaves rows with earlier wrong guesses unchanged, so only
		// zero-miss guesses become -1.
		dbase.update(CharacterTable, cv, ColDrawableId+"=? AND "+ColTimesGuess+ "= 0", new String[]{characterId});
	}
	
	private int getGuessTimes(String characterId){
		int result = 0;
		String[] columns = {ColTimesGuess};		
		// Reads the first row that matches the drawable name.
		Cursor c = dbase.query(CharacterTable, columns, ColDrawableId+"=?", new String[]{characterId}, null, null, null);
		if(c!=null){
			c.moveToFirst();
			result = c.getInt(c.getColumnIndex(ColTimesGuess));
			c.close();
		}
		return result;
	}
	
	public int getErrorAmount(){
		String[] columns = {ColTimesGuess};
		int result = 0;
		Cursor c = dbase.query(CharacterTable, columns, null, null, null, null, null);
		int ict = c.getColumnIndex(ColTimesGuess);
		
		// Sums only positive counts, so perfect rows (-1) and untouched rows (0) add nothing, e.g.
		// counts 3, -1 and 0 give 3.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			int val = c.getInt(ict);
			//if val equal -1 then it has a perfect value;
			if (val>0) result += val;
		}
		c.close();
		return result;
	}
	
	/**
	 * Builds one text line per row in the category: row id, guessed flag, category and drawable
	 * name, separated by spaces.
	 */
	public String getRawData(int category){
		String[] columns = {ColID, ColName, ColDrawableId, ColGuessed, ColCategory};
		String result = "";
		Cursor c = dbase.query(CharacterTable, columns, ColCategory+"="+category, null, null, null, null);
		int iC = c.getColumnIndex(ColID);
		int gC = c.getColumnIndex(ColGuessed);
		int cC = c.getColumnIndex(ColCategory);
		int ciC = c.getColumnIndex(ColDrawableId);
		
		for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()){
			result = result + c.getString(iC)+" "+ c.getString(gC) + " " + c.getString(cC)+ " " + c.getString(ciC) + "\n";
		}
		c.close();
		return result;
	}
	
	public CharacterEntry getEntry(int category, int position){
		String[] columns = {ColName, ColDrawableId, ColGuessed, ColTimesGuess};
		Cursor c = dbase.query(CharacterTable, columns, ColCategory+"="+category, null, null, null, null);
		int nC = c.getColumnIndex(ColName);
		int gC = c.getColumnIndex(ColGuessed);
		int ciC = c.getColumnIndex(ColDrawableId);
		int ctg = c.getColumnIndex(ColTimesGuess);
		// moveToFirst then move(position) lands on the row at that zero-based index in the query's
		// default order, e.g. position 3 is the fourth row of the category.
		c.moveToFirst();
		c.move(position);
		String name = c.getString(nC);
		String id = c.getString(ciC);
		int isGuessed = c.getInt(gC);
		int times = c.getInt(ctg);
		c.close();
		return new CharacterEntry(name, id, isGuessed, category, times);
	}
	
	/**
	 * Counts rows whose times is -1, that is characters guessed with no wrong tries.
	 */
	public int getPerfect(){
		int result = 0;
		String[] columns = {ColTimesGuess};
		Cursor c = dbase.query(CharacterTable, columns, null, null, null, null, null);
		int ctg = c.getColumnIndex(ColTimesGuess);
		
		for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			if (c.getInt(ctg)==-1) result++;
		}
		c.close();
		return result;
	}
	
	/**
	 * Collects guessed flag, drawable name and times for guessed rows only, in three parallel
	 * lists of equal length that share one index per row.
	 */
	public DB_Update_Array getUpdatableFields(){
		String[] columns = {ColGuessed, ColDrawableId, ColTimesGuess};
		ArrayList<String> drawableIds = new ArrayList<String>();
		ArrayList<Integer> characterTimes = new ArrayList<Integer>();
		ArrayList<Integer> characterIsGuessed = new ArrayList<Integer>();
		
		Cursor c = dbase.query(CharacterTable, columns, null, null, null, null, null);
		int gC = c.getColumnIndex(ColGuessed);
		int ciC = c.getColumnIndex(ColDrawableId);
		int ctg = c.getColumnIndex(ColTimesGuess);
		
		
		for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
			int isGuessed = c.getInt(gC);
			if (isGuessed == 1){
				drawableIds.add(c.getString(ciC));
				characterTimes.add(c.getInt(ctg));
				characterIsGuessed.add(isGuessed);
			}
		}
		c.close();
		return new DB_Update_Array(drawableIds, characterIsGuessed, characterTimes); 
	}
	
	/**
	 * Writes each saved row back by drawable name, index i of every list describing one row; a
	 * name with no matching row updates nothing.
	 */
	public void UpdateFields(DB_Update_Array array){
		for (int i=0; i<array.drawableIds.size(); i++){
			String id = array.drawableIds.get(i);
			ContentValues cv = new ContentValues();
			cv.put(ColGuessed, array.characterIsGuessed.get(i));
			cv.put(ColDrawableId, id);
			cv.put(ColTimesGuess, array.characterTimes.get(i));
			dbase.update(CharacterTable, cv, ColDrawableId+"=?", new String[]{id});
		}
	}
	
	public Int_BooleanArray getImageIdsByCategory(int category){
		String[] columns = {ColGuessed, ColDrawableId};
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ArrayList<Boolean> status = new ArrayList<Boolean>();
		
		int characterIdIndex;   
        int isGuessedIndex;
        int drawableId; 
        
		Cursor c = dbase.query(CharacterTable, columns, ColCategory+"="+category, null, null, null, null);
		characterIdIndex = c.getColumnIndex(ColDrawableId);   
        isGuessedIndex = c.getColumnIndex(ColGuessed);   

        if (c != null ) {
      	  c.moveToFirst();
      	  while (!c.isAfterLast()){
      	        // Turns the stored drawable name into a resource id; getIdentifier returns 0 when
      	        // no drawable has that name.
      	        drawableId=context.getResources().getIdentifier(c.getString(characterIdIndex), "drawable",context.getPackageName());
      	        // Any guessed value other than 0 is reported as true; ids and status stay parallel
      	        // and in query order.
      	        if (c.getInt(isGuessedIndex)==0){
      	        	ids.add(drawableId);
      	        	status.add(false);
      	        	c.moveToNext();
      	        }
      	        else{
      	        	ids.add(drawableId);
      	        	status.add(true);
      	        	c.moveToNext();
      	        }
      	        }
      	  c.close();
      	  }
		return new Int_BooleanArray(ids, status);
		}
	
	public String getName(int id){
		String result = "";
		String[] columns = {ColName};
		// Converts the resource id back to its entry name to find the row, the reverse of the
		// lookup in getImageIdsByCategory.
		Cursor c = dbase.query(CharacterTable, columns, ColDrawableId+"=?", new String[]{context.getResources().getResourceEntryName(id)},null, null, null);
		int nameIndex = c.getColumnIndex(ColName);
        if (c != null ) {
        	c.moveToFirst();
        	result = c.getString(nameIndex);
        	c.close();
        }
		
		return result;
	}

	private static class DbHelper extends SQLiteOpenHelper {

		private Context mContext;

		public DbHelper(Context context){
			super(context, DbName,null, Db_version);
			mContext = context;
			// Parent folder of the database file plus a slash, so DbPath + DbName is the file's
			// full path.
			DbPath = context.getDatabasePath(DbName).getParent() + "/";
		}
		
		private void copyDb() throws IOException{
			InputStream myInput = mContext.getAssets().open(DbName);
			String outFileName = DbPath + DbName;
			OutputStream myOutput = new FileOutputStream(outFileName);
			
			// Copies in 1024-byte chunks until read reports the end of the stream.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer,0,length);
			}
			
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
		
		public void createDB() throws IOException{
			boolean exists = checkDB();
			if (!exists){
				// Opening and closing first makes SQLiteOpenHelper create the database folder and
				// file, which copyDb then overwrites.
				this.getReadableDatabase();
				this.close();
				try {
					copyDb();
				} catch (IOException e) {
					
				}
			}
		}
		
		public void recreateDB() throws IOException{
			this.getReadableDatabase();
			this.close();
			try {
				copyDb();
			} catch (IOException e) {
				
			}
		}
		
		public boolean checkDB(){
			File file = new File(DbPath+DbName);
			return file.exists();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
					
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
	}
}
