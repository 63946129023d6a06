package dbsession;

import android.database.Cursor;

import persist.sqlite.session.meta.EntityInfo;

/**
 * Utility class for reading entities from a given cursor.
 * 
 * <p>
 * Objects from this class are created via {@link DbSession#newCursorReader(Cursor)}
 * </p>
 */
public class CursorReader extends SessionBase
{
	/**
	 * Cursor for reading information from.
	 */
	private final Cursor cursor;
	

	/**
	 * C'tor.
	 * 
	 * @param session see {@link DbSession#newCursorReader(Cursor)}
	 * @param cursor see {@link DbSession#newCursorReader(Cursor)}
	 */
	protected CursorReader(DbSession session, Cursor cursor)
	{
		super(session);
		this.cursor = cursor;
	}
	
	
	/**
	 * Read an entity from the cursor.
	 * 
	 * @param clazz entity class
	 * @return new instance of the given entity class, created from the cursor
	 * 
	 * @throws IllegalArgumentException if the given class is not a registered entity
	 */
	public <T> T readEntity(Class<T> clazz)
	{
		// Each call builds a new iterator over the same cursor object held by this reader.
		return this.listEntities(clazz).read(false);
	}

	
	/**
	 * List entities from the cursor.
	 * <p>
	 * This is an iterator view to read a set of entities from the cursor provided in {@link DbSession#newCursorReader(Cursor)}.
	 * </p>
	 * 
	 * @param clazz entity class
	 * @return iterator to access entities contained in the cursor
	 */
	public <T> EntityIterator<T> listEntities(Class<T> clazz)
	{
		// Resolving info first makes an unregistered class fail with IllegalArgumentException
		// before any iterator over the cursor exists.
		EntityInfo<T> info = this.getEntityInfo(clazz);
		return new EntityIterator<>(this.cursor, info);
	}
	
}
