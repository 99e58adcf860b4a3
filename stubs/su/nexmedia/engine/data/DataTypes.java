// Stand-in for the su.nexmedia.engine library: the SQL types of the users table's columns.
package su.nexmedia.engine.data;

public enum DataTypes {
	
	STRING;
	
	/** The type of a text column of that length; varchar serves every storage type. */
	public String build(String dataType, int length) {
		return "varchar(" + length + ")";
	}
}
