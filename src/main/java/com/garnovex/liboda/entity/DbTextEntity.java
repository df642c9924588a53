/*
 * Wraps a native single-line text entity: contents, location, rotation, height, width factor and
 * text style. An invalid entity reads as an empty string, null, 0, 1.0 or id 0 and ignores writes.
 * clone copies each of these through the setters, so the rotation is normalized again.
 */
package com.garnovex.liboda.entity;

import com.garnovex.liboda.data.DbObjectId;
import com.garnovex.liboda.geom.Point3d;
import com.garnovex.liboda.jni.DbEntityJni;

public class DbTextEntity extends Entity
{
	public DbTextEntity(long cptr)
	{
		super(cptr);
	}
	
	public String contents()
	{
		return isValid() ? DbEntityJni.text_Contents(cPtr):new String();
	}
	
	public Point3d location()
	{
		return isValid() ? DbEntityJni.text_Location(cPtr):null;
	}
	
	public double rotation()
	{
		return isValid() ? DbEntityJni.text_Rotation(cPtr):0;
	}
	
	public void setContents(String textStr)
	{
		if (isValid())
		{
			DbEntityJni.text_SetContents(cPtr,textStr);
		}
	}
	
	public void	 setLocation(Point3d location)
	{
		if (isValid())
		{
			DbEntityJni.text_SetLocation(cPtr,location);
		}
	}
	
	public void	 setRotation(double rotation)
	{
		if (isValid())
		{
			// Java's % keeps the dividend's sign, so 725 becomes 5, but -90 stays -90 until the
			// step below turns it into 270.
			rotation %= 360;
			
			//负数角度转换为正数角度
			if (rotation < 0.0)
				rotation += 360.0;
			
			DbEntityJni.text_setRotation(cPtr, rotation);
		}
	}
	
	public void	 setTextHeight(double height)
	{
		if (isValid())
		{
			DbEntityJni.text_setTextHeight(cPtr,height);
		}
	}
	
	public void	 setTextStyleId(final DbObjectId styleId)
	{
		// A style id that fails isValid is ignored, so the current style stays.
		if (isValid()&&styleId.isValid())
		{
			DbEntityJni.text_SetTextStyleId(cPtr,styleId.getId());
		}
	}
	
	public void	 setWidthFactor(double widthFactor)
	{
		if (isValid())
		{
			DbEntityJni.text_setWidthFactor(cPtr,widthFactor);
		}
	}
	
	public double textHeight()
	{
		return isValid() ? DbEntityJni.text_TextHeight(cPtr):1.0;
	}
	
	public DbObjectId textStyleId()
	{
        return isValid() ? new DbObjectId(DbEntityJni.text_TextStyleId(cPtr)) : new DbObjectId(0);
	}
	
	public double widthFactor()
	{
		return isValid() ? DbEntityJni.text_WidthFactor(cPtr):1.0;
	}
	
	@Override
	public DbTextEntity clone()
	{
		DbTextEntity text=(DbTextEntity)EntityFactory.newEntity(EntityType.OdDbText);
		
		text.setVisible(visible());
		text.setColor(color());
		
		text.setLocation(location());
		text.setContents(contents());
		text.setTextHeight(textHeight());
		text.setWidthFactor(widthFactor());
		text.setRotation(rotation());
		// The style id comes last. An id that fails isValid leaves the copy's style as it was.
		text.setTextStyleId(textStyleId());
		
		return text;
	}
}
