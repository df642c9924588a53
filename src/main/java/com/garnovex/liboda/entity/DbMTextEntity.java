/*
 * Wraps a native multiline text entity: its contents string, its location point, and a fragment
 * explode that reports to a callback. An invalid entity reads as an empty string or null and
 * ignores writes.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbMTextEntity extends Entity
{
	public DbMTextEntity(long cptr)
	{
		super(cptr);
	}
	
	public String contents()
	{
		return isValid() ? DbEntityJni.mtext_Contents(cPtr) : new String();
	}
	
	public void explodeFragments(DbMTextExplodeFragmentsCallback callback)
	{
		if (isValid())
		{
			// The callback goes to native code as passed. Nothing is called when the entity is
			// invalid.
			DbEntityJni.mtext_ExplodeFragments(cPtr, callback);
		}
	}
	
	public Point3d location()
	{
		return isValid() ? DbEntityJni.mtext_Location(cPtr) : null;
	}
	
	public void setContents(String contents)
	{
		if (isValid())
		{
			DbEntityJni.mtext_SetContents(cPtr, contents);
		}
	}
	
	public void setLocation(Point3d location)
	{
		if (isValid())
		{
			DbEntityJni.mtext_SetLocation(cPtr, location);
		}
	}
	
	@Override
	public DbMTextEntity clone()
	{
		DbMTextEntity mText = (DbMTextEntity)EntityFactory.newEntity(EntityType.OdDbMText);

		mText.setColor(color());
		mText.setVisible(visible());
		
		mText.setLocation(location());
		mText.setContents(contents());
		
		return mText;
	}
}
