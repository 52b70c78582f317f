package cp.cq.rs;

/**
 * One row of the Characters table, as CharacterDatabase.getEntry reads it.
 */
public class CharacterEntry {
	private String name;
	private String id;
	private int isGuessed;

	/**
	 * name lists the accepted answers separated by "-"; id is the drawable name.
	 */
	public CharacterEntry(String name, String id, int isGuessed, int category, int times) {
		this.name = name;
		this.id = id;
		this.isGuessed = isGuessed;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public int getIsGuessed() {
		return isGuessed;
	}
}
