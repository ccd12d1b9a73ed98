package com.belnozo.iptech.evl.command;

/**
 * Defines native VAL_t in a class format. Holds either an integer
 * or a string value.
 */
public class EvlProperty 
{
	/**
	 * The short -1 marks a property that is not indexed; a real sub-property index is 0 or above.
	 */
	public static final short PROPERTY_INSTANCE_UNDEFINED = -1;
	/**
	 * The type codes tell native code which of intVal and stringVal is valid; 0 means neither.
	 */
	public static final int PROPERTY_TYPE_UNDEFINED = 0;
	public static final int PROPERTY_TYPE_INT = 1;
	public static final int PROPERTY_TYPE_STRING = 2;
	
	// Property ID
	private int id;
	
	// Variables associated with native VAL_t
	private int intVal;				// integer value
	private String stringVal;		// string value
	private int type;				// PROPERTY_TYPE_xxx

	private short instanceIndex;	// used to access an indexed sub-property. For example,
									// Imaging.ExposureBasic.ExposureRange[2] would be accessed
									// with Id=ID_COMPONENT_EXPOSURE_RANGE,
									// instanceIndex=2.

	/**
	 * Creates an instance of EvlProperty object with an uninitialized integer value
	 * and the property ID. instanceIndex property is not used.         
	 * @param id Property ID mapped directly to EvlCommand property ID 
	 */
	public EvlProperty(int id)
	{
	    // Delegates with instance -1, so the property is created untyped with intVal 0 and
	    // stringVal null.
	    this(id,PROPERTY_INSTANCE_UNDEFINED);
	}

	/**
	 * Creates an instance of EvlProperty object with an uninitialized integer value,
	 * the property ID and the instance index.         
	 * @param id Property ID mapped directly to EvlCommand property ID 
	 * @param instance Instance index for EvlProperties with same property ID but
	 * independent parameters.
	 */
	public EvlProperty(int id, short instance) 
	{
		this.id = id;
		this.instanceIndex = instance;
		
		// Starts untyped; the typed constructors then overwrite type and the matching value.
		this.intVal = 0;
		this.stringVal = null;
		this.type = PROPERTY_TYPE_UNDEFINED;
	}
	
	/**
	 * Creates an instance of EvlProperty object with the integer value
	 * and the property ID. instanceIndex property is not used.         
	 * @param id Property ID mapped directly to EvlCommand property ID 
	 * @param val Integer value mapped directly to EvlCommand int variable
	 */
    public EvlProperty(int id, int val)
    {
        this(id,val,PROPERTY_INSTANCE_UNDEFINED);
    }

	/**
	 * Creates an instance of EvlProperty object with the integer value
	 * and the property ID and the instance index.         
	 * @param id Property ID mapped directly to EvlCommand property ID 
	 * @param val Integer value mapped directly to EvlCommand int variable
	 * @param instance Instance index for EvlProperties with same property ID but
	 * independent parameters.
	 */
	public EvlProperty(int id, int val, short instance) 
	{
	    // Chaining first resets all value fields, so only intVal and type INT stay set.
	    this(id,instance);
		
		this.type = PROPERTY_TYPE_INT;
		this.intVal = val;
	}
	
    /**
     * Creates an instance of EvlProperty object with the string value
     * and the property ID. instanceIndex property is not used.         
     * @param id Property ID mapped directly to EvlCommand property ID 
     * @param val String value mapped directly to EvlCommand string variable
     */
    public EvlProperty(int id, String val)
    {
        this(id,val,PROPERTY_INSTANCE_UNDEFINED);
    }

	/**
	 * Creates an instance of EvlProperty object with the string value
	 * and the property ID and the instance index.
	 * @param id Property ID mapped directly to EvlCommand property ID 
	 * @param val String value mapped directly to EvlCommand string variable
	 * @param instance Instance index for EvlProperties with same property ID but
	 * independent parameters.
	 */
	public EvlProperty(int id, String val, short instance) 
	{
	    // A null val still records the type as STRING here, unlike SetStringVal, which makes a
	    // null value UNDEFINED.
	    this(id,instance);
		
		this.type = PROPERTY_TYPE_STRING;
		this.stringVal = val;
	}
	
	/**
	 * Returns the EvlProperty ID.
	 * @return Property ID mapped directly to EvlCommand property ID
	 */
	public int GetId()
	{
		return this.id;
	}
	
	/**
	 * Sets/Updates the EvlProperty ID.
	 * @param id Property ID mapped directly to EvlCommand property ID
	 */
	public void SetId(int id)
	{
		this.id = id;
	}

	/**
	 * Returns EvlProperty type (integer or string)
	 * @return Type of the property, see PROPERTY_TYPE_xxx variables
	 */
	public int GetType()
	{
		return this.type;
	}
	
	/**
	 * Gets the integer stored inside the EvlProperty. Make sure that
	 * you are using the correct integer property.
	 * @return Integer value stored in the property
	 */
	public int GetIntVal()
	{
		return this.intVal;
	}
	
	/**
	 * Sets the integer stored inside the EvlProperty.
	 */
	public void SetIntVal(int val)
	{
		// Setting an int clears any string so the object never holds both values.
		this.intVal = val;
		this.stringVal = null;
		this.type = PROPERTY_TYPE_INT;
	}
	
	/**
	 * Gets the string stored inside the EvlProperty. Make sure that
	 * you are using the correct string property.
	 * @return String value stored in the property
	 */
	public String GetStringVal()
	{
		return this.stringVal;
	}
	
	
	
	/**
	 * Sets the string stored inside the EvlProperty. A null value
	 * leaves the property type undefined.
	 */
	public void SetStringVal(String val)
	{
		// intVal is zeroed so equals and hashCode do not see a leftover integer from an earlier
		// int value.
		this.intVal = 0;
		this.stringVal = val;
		if(val != null)
		{
			this.type = PROPERTY_TYPE_STRING;			
		}
		else
		{
			this.type = PROPERTY_TYPE_UNDEFINED;
		}
	}
	
	/**
	 * Returns the EvlProperty instance index.
	 * @return instanceIndex property
	 */
	public short GetInstance()
	{
		return this.instanceIndex;
	}
	
	/**
	 * Sets/Updates the EvlProperty instance index.
	 * @param instance New instanceIndex property
	 */
	public void SetInstance(short instance)
	{
		this.instanceIndex = instance;
	}

	/**
	 * For API class developers: this function is executed each time the object is printed.
	 */
	public String toString()
	{
		// Picks the printed value by type, so an UNDEFINED property prints no value even if intVal
		// is nonzero.
		if(this.type == PROPERTY_TYPE_STRING)
			return new String("ID: "+this.id+", Val: "+this.GetStringVal());
		else if(this.type == PROPERTY_TYPE_INT)
			return new String("ID: "+this.id+", Val: "+this.GetIntVal());
		else
			return new String("ID: "+this.id+" UNDEFINED");	
	}

	/**
	 * For API class developers: this function is executed, when an "equality" operator is used. 	
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EvlProperty other = (EvlProperty) obj;
		if (this.id != other.id)
			return false;
		if (this.instanceIndex != other.instanceIndex)
				return false;
		// Type is compared as well, so an INT property with value 0 differs from an UNDEFINED one
		// with value 0.
		if (this.type != other.type)
				return false;
		if (this.intVal != other.intVal)
			return false;
		if (this.stringVal == null)
		{
			if (other.stringVal != null)
				return false;
		} 
		else if (!this.stringVal.equals(other.stringVal))
			return false;
		return true;
	}
	
	/**
	 * For API class developers: hash code for the object.
	 */
	public int hashCode()
	{
		// Hashes the same five fields that equals compares, keeping equal objects with equal
		// hashes.
		final int prime = 31;
		int result = 1;
		
		result = prime * result + this.id;
		result = prime * result + this.intVal;	
		result = prime * result + (stringVal == null ? 0 : stringVal.hashCode());

		result = prime * result + this.type;	
		result = prime * result + this.instanceIndex; 
		
		return result;
	}


}
