package dbsession;

/**
 * Builder for {@link DbSession}.
 */
public class DbSessionBuilder
{
	/**
	 * Instance in build phase.
	 */
	private DbSession session;
	
	
	/**
	 * Create a new builder using a newly created {@link DbSession} instance.
	 */
	public DbSessionBuilder()
	{
		this.session = new DbSession();
	}
	
	
	/**
	 * Get the {@link DbSession} instance under construction.
	 * 
	 * @return DbSession instance
	 */
	public DbSession getSession()
	{
		return this.session;
	}
	
	
	/**
	 * Mark the {@link DbSession} instance under construction as {@link DbSession#isInitialized()} == true.
	 * 
	 * @return this (builder pattern)
	 */
	public DbSessionBuilder markInitialized()
	{
		this.session.setInitialized(true);
		return this;
	}
	
	
	/**
	 * C'tor: create a builder using a newly created {@link DbSession} instance, which inherits all type informations
	 * from the given session.
	 * 
	 * @param other DbSession to inherit from.
	 */
	public DbSessionBuilder(DbSession other)
	{
		// The new session gets its own entity set. Classes are copied once here, and later
		// registrations on either session do not reach the other.
		this.session = new DbSession(other);
		for (Class<?> clazz : other.getEntityClasses())
			this.session.registerEntity(clazz);
	}
	
}
