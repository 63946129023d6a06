package dbsession;

import persist.sqlite.session.meta.EntityInfo;

/**
 * Object for querying & retrieving entities.
 * 
 * <p>
 * Objects from this class are created via {@link DbSession#createQuery(Class)}
 * </p>
 * 
 * @param <T> entity class
 */
public class EntityQuery<T> extends SessionBase
{
	/**
	 * Information about entity referenced by this query.
	 */
	private final EntityInfo<T> info;
	
	
	/**
	 * C'tor. For use by {@link DbSession#createQuery(Class)}
	 * 
	 * 
	 * @param session see {@link DbSession#createQuery(Class)}
	 * @param clazz see {@link DbSession#createQuery(Class)}
	 */
	protected EntityQuery(DbSession session, Class<T> clazz)
	{
		super(session);
		// Entity info is resolved once at construction, so an unregistered class throws
		// IllegalArgumentException here rather than on later use.
		this.info = this.getEntityInfo(clazz);
	}
	
	
	/**
	 * Get the table name for the queried entity.
	 */
	public String getTableName()
	{
		return this.info.getTableName();
	}
	
}
