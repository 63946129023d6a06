package dbsession;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import persist.sqlite.session.meta.EntityInfo;
import persist.sqlite.session.meta.TypeInfo;
import persist.sqlite.session.internal.cache.TypeInfoCache;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry of entity classes with a cache of type information.
 * 
 * <p>
 * Use a {@link DbSessionBuilder} for registering entity classes and creating a new DbSession.
 * Use the returned DbSession {@link #createQuery(Class)} method to create a {@link EntityQuery} instance.
 * </p>
 */
public class DbSession
{
	/**
	 * Flag if this instance is initialized an ready for use.
	 */
	private boolean initialized = false;
	
	/**
	 * Entity classes registered with this instance.
	 */
	private Set<Class<?>> entityClasses = new HashSet<>(128);
	
	/**
	 * Cache for type informations.
	 */
	private final TypeInfoCache typeInfoCache;
	
	
	/**
	 * C'tor: create a new DbSession.
	 */
	public DbSession()
	{
		this.typeInfoCache = new TypeInfoCache(this);
	}

	
	/**
	 * Create a new wrapper around the given database connection.
	 * 
	 * @param db database to wrap
	 * @return new wrapper instance
	 */
	public DatabaseWrapper wrapDatabase(SQLiteDatabase db)
	{
		return new DatabaseWrapper(this, db);
	}
	
	
	/**
	 * Check if this instance is ready for use.
	 * 
	 * @return true if initialized, else false
	 */
	public boolean isInitialized()
	{
		return this.initialized;
	}
	
	
	/**
	 * Get the table name for an entity class.
	 * 
	 * @param clazz entity class.
	 * @return table name of given class
	 */
	public <T> String getTableName(Class<T> clazz)
	{
		// Builds a full EntityQuery just to read the name, so an unregistered class throws
		// IllegalArgumentException here.
		return this.createQuery(clazz).getTableName();
	}
	
	
	/**
	 * Check if the given class is an entity with this DbSession.
	 * 
	 * @param clazz class to check
	 * @return true if given class is an entity (and thus registered with this instance) else false
	 */
	public boolean isEntity(Class<?> clazz)
	{
		// Also true for subclasses of a registered entity, because the lookup walks up the
		// superclass chain.
		return this.findRegisteredClass(clazz) != null;
	}

	
	/**
	 * Register an entity class if not yet registered.
	 * <p>
	 * If the class is registered already, this method does nothing.
	 * </p>
	 * 
	 * @param clazz entity class to register
	 */
	public <T> void registerEntity(Class<T> clazz)
	{
		// Accepted whether or not the session is already marked initialized; the flag is not
		// checked or reset here.
		this.entityClasses.add(clazz);
	}
	
	
	/**
	 * Create a new EntityQuery instance that uses this session.
	 * <p>
	 * The given class must be registered as an entity with this instance.
	 * </p>
	 * 
	 * @param clazz entity class
	 * @return new EntityQuery instance
	 */
	public <T> EntityQuery<T> createQuery(Class<T> clazz)
	{
		return new EntityQuery<>(this, clazz);
	}
	
	/**
	 * Create a new "cursor reader" for reading entities from the given cursor.
	 * 
	 * @param cursor Cursor containing entities
	 * @return Object for reading entities from the given cursor
	 */
	public CursorReader newCursorReader(Cursor cursor)
	{
		return new CursorReader(this, cursor);
	}
	
	
	/**
	 * Get information about the given entity class.
	 * 
	 * @param clazz entity class
	 * @return information about the given class.
	 * 
	 * @throws IllegalArgumentException if given class is not a registered entity.
	 */
	public <T> EntityInfo<T> getEntityInfo(Class<T> clazz) throws IllegalArgumentException
	{
		Class<?> registeredClass = this.findRegisteredClass(clazz);
		if (registeredClass == null)
			throw new IllegalArgumentException("Entity is not registered: " + clazz);
		
		// Info is cached under the registered class, so a subclass receives its registered
		// ancestor's entity info, not its own.
		return this.typeInfoCache.getEntityInfo(registeredClass);
	}
	
	
	/**
	 * Get all registered entity classes.
	 * <p>
	 * The returned collection is unmodifiable.
	 * </p>
	 * 
	 * @return registered entity classes
	 */
	public Collection<Class<?>> getEntityClasses()
	{
		return Collections.unmodifiableSet(this.entityClasses);
	}
	
	
	/**
	 * Set the initialized flag.
	 * 
	 * @param flag flag
	 */
	void setInitialized(boolean flag)
	{
		this.initialized = flag;
	}
	
	
	/**
	 * C'tor: create a DbSession that inherits entity information from an existing instance.
	 * 
	 * @param other instance to inherit information from
	 */
	DbSession(DbSession other)
	{
		// Only the type cache is inherited. The entity set starts empty and the flag false, which
		// is why DbSessionBuilder registers the classes again.
		this.typeInfoCache = new TypeInfoCache(other.typeInfoCache, this);
	}

	
	/**
	 * Get type information for the given type from the cache.
	 * 
	 * @param type type to look up
	 * @return type information
	 */
	public TypeInfo<?> getTypeInfo(Type type) throws IllegalArgumentException
	{
		return this.typeInfoCache.getTypeInfo(type);
	}


	/**
	 * Searches the given class and its superclasses for a registered entity class.
	 * 
	 * @param clazz class for which to search the registered class
	 * @return registered class or null if the given class is not (and does not extend) a registered entity
	 */
	Class<?> findRegisteredClass(Class<?> clazz)
	{
		Class<?> current = clazz;
		do
		{
			// The given class is checked before its ancestors, so the nearest registered class in
			// the chain wins.
			if (this.entityClasses.contains(current))
				return current;
			
			current = current.getSuperclass();
		}
		// interfaces and primitives have no superclass
		while (current != null && current != java.lang.Object.class);
		
		return null;
	}
	
}
