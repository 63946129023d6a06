/*
 * Shared base that keeps a DbSession and forwards entity information lookups to it for subclasses.
 */
package dbsession;

import persist.sqlite.session.meta.EntityInfo;

class SessionBase
{
	protected final DbSession session;
	
	
	protected SessionBase(DbSession session)
	{
		this.session = session;
	}
	
	
	/**
	 * Throws IllegalArgumentException for an unregistered class, as DbSession.getEntityInfo does.
	 */
	protected <T> EntityInfo<T> getEntityInfo(Class<T> clazz)
	{
		return this.session.getEntityInfo(clazz);
	}
}
