package dbsession;

import android.database.Cursor;
import android.database.CursorWrapper;

import persist.sqlite.session.meta.EntityInfo;

import java.util.Arrays;
import java.util.List;

/**
 * A special cursor implementation to be used for {@link EntityConverter}, which may return only a subset of the actual 
 * available columns for an entity class.
 */
class ColumnMappingCursor extends CursorWrapper
{
	/**
	 * Column information organized as:
	 * <ul>
	 * <li>Index: column index as of {@link EntityConverter#getColumns()}</li>
	 * <li>Value: column index of the given cursor, -1 if the cursor lacks the column</li>
	 * </ul> 
	 */
	private final int[] columnIndices;

	
	/**
	 * Column names of this cursor, cut off after the last column present in the underlying cursor.
	 */
	private String[] columnNames;
	

	public ColumnMappingCursor(Cursor cursor, String[] columnNames)
	{
		super(cursor);
		// Assigned early, then replaced by the possibly shortened array that mapColumns() returns.
		this.columnNames = columnNames;
		
		this.columnIndices = new int[columnNames.length];
		Arrays.fill(this.columnIndices, -1);
		
		this.columnNames = this.mapColumns(cursor.getColumnNames(), columnNames);
	}
	

	private static String[] extractNames(List<EntityInfo.ColumnInfo> columns)
	{
		String[] names = new String[columns.size()];
		for (int i = names.length - 1; i >= 0; --i)
			names[i] = columns.get(i).name;
		return names;
	}
	
	
	@Override
	public byte[] getBlob(int location)
	{
		// Location indexes the names given to the constructor, not the underlying cursor. A column
		// missing there reads as null.
		int index = this.columnIndices[location];
		if (index == -1)
			return null;
		
		return super.getBlob(index);
	}
	

	@Override
	public int getColumnCount()
	{
		// Trailing names absent from the underlying cursor are not counted, but missing names
		// before the last found one still are.
		return this.columnNames.length;
	}
	
	
	@Override
	public int getColumnIndex(String columnName)
	{
		throw new RuntimeException(
				"Don't use getColumnIndex(), but use the indices supplied in the constructor.\n" +
				"For use in an EntityConverter, the columns and indices are always in the same order as returned from EntityConverter.getColumns()");
	}
	
	
	@Override
	public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException
	{
		throw new RuntimeException(
				"Don't use getColumnIndex(), but use the indices supplied in the constructor.\n" +
				"For use in an EntityConverter, the columns and indices are always in the same order as returned from EntityConverter.getColumns()");
	}
	
	
	@Override
	public String[] getColumnNames()
	{
		return this.columnNames;
	}
	
	
	@Override
	public double getDouble(int location)
	{
		// A missing column reads as 0, the same as a stored zero; only isNull() tells the two
		// apart.
		int index = this.columnIndices[location];
		if (index == -1)
			return 0;
		
		return super.getDouble(index);
	}
	
	
	@Override
	public float getFloat(int location)
	{
		int index = this.columnIndices[location];
		if (index == -1)
			return 0;
		
		return super.getFloat(index);
	}
	
	
	@Override
	public int getInt(int location)
	{
		int index = this.columnIndices[location];
		if (index == -1)
			return 0;
		
		return super.getInt(index);
	}
	
	
	@Override
	public long getLong(int location)
	{
		int index = this.columnIndices[location];
		if (index == -1)
			return 0;
		
		return super.getLong(index);
	}
	
	
	@Override
	public short getShort(int location)
	{
		int index = this.columnIndices[location];
		if (index == -1)
			return 0;
		
		return super.getShort(index);
	}
	
	
	@Override
	public String getString(int location)
	{
		int index = this.columnIndices[location];
		if (index == -1)
			return null;
		
		return super.getString(index);
	}
	
	
	@Override
	public boolean isNull(int location)
	{
		// A missing column reports null, which matches the null or 0 returned by the getters.
		int index = this.columnIndices[location];
		if (index == -1)
			return true;
		
		return super.isNull(index);
	}

	
	/**
	 * Mapping columns of the underlying cursor to columns of this cursor.
	 * 
	 * @param baseCursorNames column names of the underlying cursor
	 * @param names column names of this cursor
	 * @return the given names, cut off after the last one found in the underlying cursor
	 */
	private String[] mapColumns(String[] baseCursorNames, String[] names)
	{
		// Starts at 0, so the first name is kept even if no name is found. Example: names {a,b,c},
		// cursor has only b at 0, giving indices {-1,0,-1} and result {a,b}.
		int maxActualColumn = 0;
		for (int i = 0; i < names.length; i++)
		{
			// Calls the superclass lookup, because this class's own getColumnIndex() always
			// throws.
			int actualColumn = super.getColumnIndex(names[i]);
			this.columnIndices[i] = actualColumn;
			if (actualColumn != -1)
				maxActualColumn = i;
		}
		
		// An empty names array also returns here, since 0 + 1 >= 0.
		if (maxActualColumn + 1 >= names.length)
			return names;
		
		String[] actualNames = new String[maxActualColumn + 1];
		System.arraycopy(names, 0, actualNames, 0, maxActualColumn + 1);

		return actualNames;
	}
	
	
	public ColumnMappingCursor(Cursor cursor, List<EntityInfo.ColumnInfo> columns)
	{
		this(cursor, extractNames(columns));
	}
}
