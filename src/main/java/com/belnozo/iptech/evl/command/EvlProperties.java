/*
 * Holds the numeric property identifiers and their value constants for a scanner configuration
 * command set, arranged as a tree of nested classes grouped by area: scan engine, illumination and
 * aiming, serial port, result and image channels, operating phases, and per-symbology decoder
 * settings. A leaf class pairs a public static final int ID, the number a caller uses to name the
 * property, with a nested VALUES class. VALUES holds a Default and, where the property is bounded
 * or enumerated, Min, Max and named codes. Nothing here has state, methods or a required call
 * order; callers read constants by qualified name, for example EvlProperties.USART.BaudRate.ID.
 * Every field is a compile-time constant, so javac copies the values into the classes that use
 * them, and a change here takes effect only after those callers are recompiled.
 */
package com.belnozo.iptech.evl.command;

/**
 * Works purely as a namespace. The nested classes are declared without static, yet callers never
 * need an instance of any of them, because they only read static constant fields through the type
 * name. No class in the tree declares a constructor, an instance field or a method.
 */
public class EvlProperties
{
	/**
	 * Groups two identification properties whose defaults are String values rather than ints, so
	 * code that sends or compares their values must treat them as text.
	 */
	public class Info
	{
		public class FamilyName
		{
			/**
			 * IDs are sparse and are not ordered by position in the file: here 150 and 152 leave
			 * 151 free, and later groups jump to 7000s, 16000s and 26000s. Before taking a gap for
			 * a new property, search the whole tree rather than the local group.
			 */
			public static final int ID = 150;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		/**
		 * Sibling of FamilyName with ID 152; the two share the same shape, an int ID plus a String
		 * Default, so one generic String handler can serve both.
		 */
		public class SwApplicationVersion
		{
			public static final int ID = 152;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
	}
	/**
	 * Holds a single on/off switch under ID 60, well below the scan-engine and decoder ranges.
	 */
	public class Trace
	{
		public class Enable
		{
			public static final int ID = 60;
			public class VALUES
			{
				public static final int Default = 0;
				public static final int Enable = 1;
				public static final int Disable = 0;	
				/**
				 * Max and Min repeat the values of Enable and Disable, 1 and 0, so the declared
				 * range holds exactly the two named states and Default sits at the Disable end.
				 */
				public static final int Max = 1;
				public static final int Min = 0;
			}				
		}
	}
	
	/**
	 * Declared directly under EvlProperties rather than in a group, so its ID is reached as
	 * EvlProperties.CompatibilityID.ID; ScanEngine.GetCompatibilityId at 7025 is a separate
	 * property with its own number and must not be confused with this one at 256.
	 */
	public class CompatibilityID
	{
		public static final int ID    = 256;
		
		public class VALUES
		{
			public static final int Default = 0;
		}
	}
	
	/**
	 * Bootloader.Version (326), Launcher.Version (301) and ScanEngine.GetBootloaderVersion (7036)
	 * are three distinct IDs even though their names overlap, and all three carry String defaults.
	 */
	public class Bootloader
	{
		public class Version
		{
			public static final int ID = 326;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
	}
		
	/**
	 * Only an ID and a String default; the ID 301 is lower than Bootloader's 326 although it is
	 * declared after it, which shows that declaration order carries no numeric meaning.
	 */
	public class Launcher
	{
		public class Version
		{
			public static final int ID = 301;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
	}	

	/**
	 * The three properties take consecutive IDs 462, 463 and 464 in declaration order, so
	 * AutomaticInterval, Enabled and Log can be addressed as a contiguous block.
	 */
	public class DiagnosticManager
	{
		public class AutomaticInterval
		{
			public static final int ID = 462;
			public class VALUES
			{
				/**
				 * The default is written in decimal, 5000, and no Min or Max is declared, so no
				 * range for the interval is given here.
				 */
				public static final int Default = 5000;
			}
		}	
		public class Enabled
		{
			public static final int ID = 463;
			public class VALUES
			{
				/**
				 * Enabled and Disabled are written as 0x0001 and 0x0000, which are just 1 and 0,
				 * matching Max and Min; Default equals Disabled.
				 */
				public static final int Default  = 0x0000;
				public static final int Enabled  = 0x0001;
				public static final int Disabled = 0x0000;
				public static final int Min = 0;
				public static final int Max = 1;
			}
		}	
		public class Log
		{
			/**
			 * Only a Default of 0 is declared, with no named codes or range, so any other accepted
			 * values are not listed in this class.
			 */
			public static final int ID = 464;
			public class VALUES
			{
				public static final int Default = 0;
			}
		}
	}
	
	/**
	 * IDs in this group lie between 7011 and 7054 but are not declared in numeric order:
	 * GetCompatibilityId at 7025 comes first and GetSerialNumber at 7028 comes last. Look a
	 * property up by name, not by its position.
	 */
	public class ScanEngine
	{
		public class GetCompatibilityId
		{
			public static final int ID = 7025;
			public class VALUES
			{
				public static final int Default = 0;
			}
		}
		
		/**
		 * Control packs two independent on/off bits into one int: bit 0 is AIM_ON and bit 1 is
		 * ILLUMINATOR_ON, so the four named codes cover every combination.
		 */
		public class Control
		{
			public static final int ID = 7021;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int BOTH_OFF = 0x0000;
				public static final int AIM_ON = 0x0001;
				public static final int ILLUMINATOR_ON = 0x0002;
				/**
				 * BOTH_ON is the bitwise OR of the other two flags: 0x0001 | 0x0002 = 0x0003, so
				 * testing (value & AIM_ON) != 0 and (value & ILLUMINATOR_ON) != 0 both succeed for
				 * it.
				 */
				public static final int BOTH_ON = 0x0003;
				public static final int Min = 0;
				/**
				 * Max of 3 is the OR of both bits, so the declared range 0 to 3 is exactly the set
				 * of two-bit combinations and leaves no unnamed value inside it.
				 */
				public static final int Max = 3;
			}
		}
		
		/**
		 * A nested class named AIM also exists at the top level of EvlProperties with different
		 * IDs (7536 to 7538); within ScanEngine the simple name AIM refers to this one, and
		 * elsewhere only the full qualified name tells them apart.
		 */
		public class AIM
		{		
			public class Enable
			{
				public static final int ID = 7011;
				public class VALUES
				{
					/**
					 * Unlike most Enable properties in this tree, which default to 0, this one
					 * defaults to 0x0001, the Enable value.
					 */
					public static final int Default = 0x0001;
					public static final int Enable = 0x0001;
					public static final int Disable = 0x0000;	
					public static final int Max = 1;
					public static final int Min = 0;
				}				
			}
			
			/**
			 * Shares its value set with AIM.Enable but defaults to Disable (0), so the two
			 * neighbouring properties start in opposite states.
			 */
			public class DuringExposure
			{
				public static final int ID = 7012;
				public class VALUES
				{
					public static final int Default = 0x0000;
					public static final int Enable = 0x0001;
					public static final int Disable = 0x0000;				
					public static final int Max = 1;
					public static final int Min = 0;				
				}						
			}
		}
		
		/**
		 * Standard two-state switch: Default equals Disable, and Min and Max bound the two named
		 * codes 0 and 1.
		 */
		public class AutoPowerLevel
		{
			public static final int ID = 7013;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Enable = 0x0001;
				public static final int Disable = 0x0000;				
				public static final int Max = 1;
				public static final int Min = 0;
			}						
		}
		
		/**
		 * Groups the illumination switch (7014) and its duration (7015); the two IDs are
		 * consecutive and follow AutoPowerLevel at 7013.
		 */
		public class Illumination
		{		
			public class Enable
			{
				public static final int ID = 7014;
				public class VALUES
				{
					/**
					 * Defaults to Enable (1), like ScanEngine.AIM.Enable, rather than to 0.
					 */
					public static final int Default = 0x0001;
					public static final int Enable = 0x0001;
					public static final int Disable = 0x0000;				
					public static final int Max = 1;
					public static final int Min = 0;				
				}						
			}
			
			/**
			 * Unlike its neighbours this class declares Max but no Min, and uses a negative
			 * sentinel as its default.
			 */
			public class Duration
			{
				public static final int ID = 7015;
				public class VALUES
				{
					/**
					 * Default and Automatic are the same code, -1, which lies below every
					 * non-negative duration; GetDefaultScanengineIlluminationDuration at 7045 also
					 * defaults to -1.
					 */
					public static final int Default = -1;
					public static final int Automatic = -1;
					/**
					 * 200 is the only numeric bound given; since no Min is declared, any lower
					 * limit for explicit durations is not stated here.
					 */
					public static final int Max = 200;
				}
			}			
		}

		/**
		 * Another 0/1 switch, defaulting to Disable, with ID 7016 right after
		 * Illumination.Duration.
		 */
		public class LowPowerEnable
		{
			public static final int ID = 7016;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Enable = 0x0001;
				public static final int Disable = 0x0000;				
				public static final int Max = 1;
				public static final int Min = 0;
			}						
		}
		
		/**
		 * The range 0 to 255 is exactly what fits in one unsigned byte; Default 0 sits at the
		 * lower bound.
		 */
		public class SetAutoPowerTimeout
		{
			public static final int ID = 7017;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Min = 0;
				public static final int Max = 255;
			}
		}
		
		/**
		 * The Get-prefixed classes that follow carry only an ID and a Default, mostly String, with
		 * no Min, Max or named codes.
		 */
		public class GetFwVersion
		{
			public static final int ID = 7019;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		/**
		 * Maps small integers to module names; Default and Unknown are both 0, so a value left at
		 * its default reads as Unknown.
		 */
		public class GetModuleNameID
		{
			public static final int ID = 7020;
			public class VALUES
			{
				public static final int Default = 0;
				
				public static final int Unknown = 0;
				/**
				 * RESERVED is the only negative code, -1, and sits outside the run of named
				 * modules.
				 */
				public static final int RESERVED = -1;
				
				/**
				 * The named modules take codes 1 to 12 with no gaps, in declaration order; names
				 * such as M1_640x480 are constant names and are used as they stand.
				 */
				public static final int DE2011 = 1;
				public static final int SE4500 = 2;
				public static final int DE2012 = 3;
				public static final int DE1011 = 4;
				public static final int M1_640x480 	= 5;
				public static final int M2_748x478 	= 6;
				public static final int DE2101 		= 7;
				public static final int DE2102 		= 8;
				public static final int DE2171_AF 	= 9;
				public static final int DB0431 		= 10;
				public static final int M3_640x480 	= 11;
				public static final int M4_1280x800 = 12;
			}
		}
		
		/**
		 * ID 7018 is lower than GetFwVersion's 7019 although it is declared further down; the Get
		 * properties 7018 to 7020 together form a contiguous run.
		 */
		public class GetModelName
		{
			public static final int ID = 7018;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		/**
		 * The identification getters from here to GetOpticalChamberSN use IDs 7032 to 7043; 7042
		 * is not used in this tree, and most carry a String default.
		 */
		public class GetCameraModelNumber
		{
			public static final int ID = 7032;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetManifactureDate
		{
			public static final int ID = 7033;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetServiceDate
		{
			public static final int ID = 7034;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetFwVersionReport
		{
			public static final int ID = 7035;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetBootloaderVersion
		{
			public static final int ID = 7036;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		/**
		 * One of the few getters in this run with an int Default (0) rather than a String, so its
		 * value must be handled numerically.
		 */
		public class GetCameraIdNumber
		{
			public static final int ID = 7037;
			public class VALUES
			{
				public static final int Default = 0;
			}
		}
		
		public class GetDeviceClass
		{
			public static final int ID = 7038;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetGUID
		{
			public static final int ID = 7039;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetPCBNumber
		{
			public static final int ID = 7040;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetCpldVersion
		{
			public static final int ID = 7041;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class GetOpticalChamberSN
		{
			public static final int ID = 7043;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		/**
		 * Its default, -1, is the same number as Illumination.Duration.VALUES.Automatic, so a
		 * caller comparing the two sees them as equal.
		 */
		public class GetDefaultScanengineIlluminationDuration
		{
			public static final int ID = 7045;
			public class VALUES
			{
				public static final int Default = -1;
			}
		}
		
		/**
		 * Three-way selector 0 to 2; Default is Automatic (0), and the two explicit choices take 1
		 * and 2.
		 */
		public class RedIlluminatorManagement
		{
			public static final int ID = 7046;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Automatic = 0x0000;
				public static final int ActivateRedIlluminator = 0x0001;
				public static final int ActivateWhiteIlluminator = 0x0002;	
				public static final int Max = 2;
				public static final int Min = 0;
			}
		}
		
		/**
		 * Two states, 0 and 1, with Default at AimDisabled (0); the named codes coincide with Min
		 * and Max.
		 */
		public class ForceLaserOnDuringAlwaysOn
		{
			public static final int ID = 7051;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int AimDisabled = 0x0000;
				public static final int AimForcedEnabled = 0x0001;	
				public static final int Max = 1;
				public static final int Min = 0;
			}
		}
		
		/**
		 * Range 1 to 8 with Default equal to Min, so 0 lies outside the declared range, unlike
		 * most settings here, which start at 0.
		 */
		public class AnalogGain
		{
			public static final int ID = 7052;
			public class VALUES
			{
				public static final int Default = 0x0001;				
				public static final int Max = 8;
				public static final int Min = 1;
			}
		}
			
		/**
		 * Default 0x03E8 equals 1000 in decimal; no Min or Max is declared.
		 */
		public class ExposureTimeUs
		{
			public static final int ID = 7053;
			public class VALUES
			{
				public static final int Default = 0x03E8;				
			}
		}

		/**
		 * Selects between two modes with Automatic (1) as Default; the code values are the reverse
		 * of the usual Enable=1 pattern only in naming, not in number.
		 */
		public class AecAgcControl
		{
			public static final int ID = 7054;
			public class VALUES
			{
				public static final int Default = 0x0001;				
				public static final int Automatic = 0x0001;
				/**
				 * 0x00000 has an extra leading zero but is simply 0, the same as 0x0000 elsewhere.
				 */
				public static final int Manual = 0x00000;	
			}
		}
		
		/**
		 * The five-digit literals 0x00000 and 0x00001 equal 0 and 1, so DoNotRestore is Default
		 * and Min, and Restore is Max.
		 */
		public class RestorePropertyOnResume
		{
			public static final int ID = 7031;
			public class VALUES
			{
				public static final int Default = 0x00000;				
				public static final int DoNotRestore = 0x0000;
				public static final int Restore = 0x00001;
				public static final int Max = 1;
				public static final int Min = 0;
			}
		}
			
		/**
		 * ID 7028 places this getter between GetCompatibilityId (7025) and RestorePropertyOnResume
		 * (7031) numerically, although it is declared last in the group.
		 */
		public class GetSerialNumber
		{
			public static final int ID = 7028;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
	}
	
	/**
	 * Three consecutive IDs, 16102 to 16104, one per class, in declaration order.
	 */
	public class Autofocus
	{
		public class AFType
		{
			public static final int ID = 16102;
			public class VALUES
			{
				/**
				 * Default is Continuous (2), which is also Max; Manual (0) is Min and Single (1)
				 * lies between.
				 */
				public static final int Default = 0x0002;
				public static final int Manual = 0x0000;
				public static final int Single = 0x0001;
				public static final int Continuous = 0x0002;
				public static final int Min = 0;
				public static final int Max = 2;
			}
		}	
		
		/**
		 * Range 0 to 100000 written in decimal; Default 0 is the lower bound.
		 */
		public class ManualDistance
		{
			public static final int ID = 16103;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Min = 0;
				public static final int Max = 100000;
			}
		}
		
		public class ContinuousTimeout
		{
			public static final int ID = 16104;
			public class VALUES
			{
				/**
				 * 0x00FA is 250 in decimal, well inside the declared range 0 to 100000.
				 */
				public static final int Default = 0x00FA;
				public static final int Min = 0;
				public static final int Max = 100000;
			}
		}
	}
	
	/**
	 * Four levels of nesting lead to a single property, so its full name is
	 * EvlProperties.HiService.Processing.MotionDetection.Sensitivity.ID (16205).
	 */
	public class HiService
	{
		public class Processing
		{		
			public class MotionDetection
			{
				public class Sensitivity
				{
					public static final int ID = 16205;
					public class VALUES
					{
						/**
						 * Default is Medium (1), the middle of the three levels; Min and Max are
						 * Low (0) and High (2).
						 */
						public static final int Default = 0x0001;				
						public static final int Low = 0x0000;
						public static final int Medium = 0x0001;	
						public static final int High = 0x0002;
						public static final int Min = 0x0000;	
						public static final int Max = 0x0002;	
					}
				}
			}
		}
	}	
	
	/**
	 * Two properties with consecutive IDs 12230 and 12231, both defaulting to 0.
	 */
	public class ConfigurationParser
	{
		public class ProgramLabelDestination
		{
			public static final int ID = 12230;
			public class VALUES
			{
				public static final int Default = 0x0000;				
				/**
				 * MYSELF is the only named code and equals Default, 0.
				 */
				public static final int MYSELF = 0x0000;
			}
		}
		
		public class IPTxSetPrivateProperties
		{			
			public static final int ID = 12231;
			public class VALUES
			{
				public static final int Default = 0x0000;				
			}
		}
	}
	/**
	 * One 0/1 property with Default at Min (0).
	 */
	public class ReadyReporter
	{
		public class BeepOnPwrOn
		{
			public static final int ID = 12354;
			public class VALUES
			{
				public static final int Default = 0;
				public static final int Min = 0;
				public static final int Max = 1;			
			}
		}
	}	
	
	/**
	 * Holds two properties, 16151 and 16152, both with integer defaults of 0.
	 */
	public class DecoderManager
	{
		public class ConfigurationMode
		{
			public static final int ID = 16151;
			public class VALUES
			{		
				/**
				 * In Java the int literal 0xFFFFFFFF is -1, so this code compares as negative in
				 * signed int arithmetic, while InstanceManagement and Default are 0.
				 */
				public static final int InstanceManagementWithDolmenGeneratorWorkaround = 0xFFFFFFFF;		
				public static final int InstanceManagement   							= 0x00000000;		
				public static final int Default 										= 0x00000000;		
			}
		}	
		
		public class NumberOfConfigurableDecoders
		{
			public static final int ID 											 = 16152;
			public class VALUES
			{
				/**
				 * Only a Default of 0 is declared, with no range.
				 */
				public static final int Default 									 = 0x0000;
			}
		}	

	}	
	
	/**
	 * One property under ID 16003, with three named codes and no Min or Max.
	 */
	public class LcdReader
	{
		public class Enable
		{
			public static final int ID = 16003;
			public class VALUES
			{
				public static final int Default  = 0x0000;
				public static final int Enabled  = 0x0001;
				public static final int Disabled = 0x0000;
				/**
				 * Auto takes 2, above Enabled (1), so the codes run 0 to 2 while Default is
				 * Disabled (0).
				 */
				public static final int Auto     = 0x0002;
			}
		}	
		
	}		

	/**
	 * The codes here are not bit flags: Datamatrix is 0x26AC = 9900 and Code128 is 0x26B0 = 9904,
	 * and their OR would be 0x26BC, not the Both code.
	 */
	public class ConfigurationSymbology
	{
		public static final int ID    =  16002;
				
		public class VALUES
		{
			public static final int Default    = 0x26AC; //Datamatrix
			public static final int None       = 0x0000;
			public static final int Datamatrix = 0x26AC;
			public static final int Code128    = 0x26B0;
			/**
			 * Both is a separate small code, 1, rather than a combination of the two symbology
			 * codes, so it must be compared for equality, not tested with a mask.
			 */
			public static final int Both	   = 0x0001;
		}
	}		
	
	/**
	 * String-valued property with ID 16012; the Default is declared as a String constant.
	 */
	public class ExpectedDecodedLabelString
	{
		public static final int ID    =  16012;
				
		public class VALUES
		{
			public static final String Default = "";			
		}
	}
	
	public class Processing
	{
		/**
		 * Single property under Processing with an int Default of 0; this Processing is unrelated
		 * to HiService.Processing despite the shared name.
		 */
		public class LastSessionDecodeTime
		{
			public static final int ID = 16014;
			public class VALUES
			{
				public static final int Default = 0x0000;
			}
		}
	}	

	/**
	 * Two power-related selectors with consecutive IDs 7342 and 7343.
	 */
	public class ExternalScanEngine
	{
		public class LowPowerManagement
		{
			public static final int ID = 7342;
			public class VALUES
			{				
				public static final int Default = 0x0000;				
				/**
				 * AutomaticInternalControl equals Default and Min (0); ManualExternalControl is
				 * the only other code and equals Max.
				 */
				public static final int AutomaticInternalControl = 0x0000;
				public static final int ManualExternalControl = 0x0001;			
				public static final int Min = 0x0000;				
				public static final int Max = 0x0001;			
			}
		}
		
		/**
		 * Three codes 0 to 2; Default is DoNothing (0) and DeepLowPower (2) is Max.
		 */
		public class PowerDownManagement
		{
			public static final int ID = 7343;
			public class VALUES
			{
				public static final int Default = 0x0000;				
				public static final int DoNothing = 0x0000;
				public static final int ReconnectComunication = 0x0001;
				public static final int DeepLowPower = 0x0002;
				public static final int Min = 0x0000;				
				public static final int Max = 0x0002;							
			}
		}
	}	
	
	/**
	 * Two properties, 16053 and 16054; BinTarget is settable within a declared range, while
	 * ActualBinTarget declares only a Default.
	 */
	public class AGC
	{
		public class BinTarget
		{
			public static final int ID = 16053;
			public class VALUES
			{
				/**
				 * Range 0 to 255 fits in one unsigned byte; Default 0 is the same number as
				 * AutomaticByEnabledSimbologies.
				 */
				public static final int Default = 0x0000;
				public static final int Max     = 255;
				public static final int Min     = 0;				
				public static final int AutomaticByEnabledSimbologies = 0x0000;								
				/**
				 * ReflectionsTollerance (70) and MotionTollerance (40) are preset values inside
				 * the 0 to 255 range, not bounds.
				 */
				public static final int ReflectionsTollerance = 70;								
				public static final int MotionTollerance      = 40;								
			}
		}	
		public class ActualBinTarget
		{
			public static final int ID = 16054;
			public class VALUES
			{
				/**
				 * Its Default, 70, is the same number as BinTarget.VALUES.ReflectionsTollerance.
				 */
				public static final int Default = 70;
			}
		}	
	}	
	
	/**
	 * IDs run from 16061 to 16070 with gaps at 16063, 16065, 16066 and 16068.
	 */
	public class Digimarc
	{
		public class Enabled
		{
			public static final int ID = 16061;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Enable  = 0x0001;
				public static final int Disable = 0x0000;				
				public static final int Min = 0;
				public static final int Max = 1;				
			}
		}	
		public class Version
		{
			public static final int ID = 16062;
			public class VALUES
			{
				public static final String Default = "";
			}
		}	
		public class FrameTimeout
		{
			public static final int ID = 16064;
			public class VALUES
			{
				/**
				 * Default and NoTimeout are both -1, a value below zero that no ordinary duration
				 * takes.
				 */
				public static final int Default   = -1;
				public static final int NoTimeout = -1;				
			}
		}	
		public class RecipeIndex
		{
			public static final int ID 			  	  = 16067;
			public class VALUES
			{
				public static final int Default       = 0x0000;
				/**
				 * UserRecipe is -1, outside the non-negative indices 0 to 2 of the named recipes;
				 * Default is GeneralPurpose (0).
				 */
				public static final int UserRecipe    = -1;
				public static final int GeneralPurpose= 0x0000;
				public static final int Cirrus		  = 0x0001;
				public static final int JoyaDls		  = 0x0002;				
			}
		}	
		public class UserRecipe
		{
			public static final int ID = 16069;
			public class VALUES
			{
				public static final String Default     = "";							
			}
		}	
		public class EnableGenericPayload
		{
			public static final int ID = 16070;
			public class VALUES
			{
				/**
				 * Two-state switch with Enabled at Max (1) and Default at Disabled (0).
				 */
				public static final int Default   = 0x0000;	
				public static final int Enabled   = 0x0001;
				public static final int Disabled  = 0x0000;	
				public static final int Max       = 1;
				public static final int Min       = 0;
			}
 		}
	}		
	/**
	 * Three properties take consecutive IDs 7536 (DelayStart), 7537 (DelayStop) and 7538
	 * (AcquisitionMode), in reverse of their declaration order; NFI, FFI and OBI follow the same
	 * layout.
	 */
	public class AIM
	{
		public class AcquisitionMode
		{
			public static final int ID = 7538;
			public class VALUES
			{
				/**
				 * Default 2 differs from the NFI, FFI and OBI acquisition modes, which default to
				 * 6, although all four share the range 0 to 7.
				 */
				public static final int Default = 0x0002;
				public static final int Min = 0x0000;
				public static final int Max = 0x0007;
			}
		}	
		
		public class DelayStop
		{
			public static final int ID = 7537;
			public class VALUES
			{
				/**
				 * Default 0x0100 is 256; the Max written in decimal as 1023 equals 0x03FF, the
				 * bound used in the NFI, FFI and OBI groups.
				 */
				public static final int Default = 0x0100;
				public static final int Min = 0;
				public static final int Max = 1023;
			}
		}	
		public class DelayStart
		{
			public static final int ID = 7536;
			public class VALUES
			{
				/**
				 * DelayStart defaults to its lower bound 0, while DelayStop defaults to 256.
				 */
				public static final int Default = 0x0000;
				public static final int Min = 0;
				public static final int Max = 1023;
			}
		}	
	}	
	
	/**
	 * Uses the base ID 8000: DelayStart is 8000, DelayStop 8001 and AcquisitionMode 8002. FFI
	 * continues at 8003 and OBI at 8006, so each group's IDs are base, base+1 and base+2.
	 */
	public class NFI
	{
		public class AcquisitionMode
		{
			public static final int ID = 8002;
			public class VALUES
			{
				/**
				 * Default 6 within the range 0 to 7; 7 (0x0007) is the largest three-bit value.
				 */
				public static final int Default = 0x0006;
				public static final int Min = 0x0000;
				public static final int Max = 0x0007;
			}
		}
		
		public class DelayStop
		{
			public static final int ID = 8001;
			public class VALUES
			{
				public static final int Default = 0x0100;
				public static final int Min = 0x0000;
				/**
				 * 0x03FF is 1023, the largest value that fits in 10 bits; Default 0x0100 is 256.
				 */
				public static final int Max = 0x03FF;				
			}
		}
		
		public class DelayStart
		{
			public static final int ID = 8000;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Min = 0x0000;
				public static final int Max = 0x03FF;				
			}
		}
	}	
	
	/**
	 * Base ID 8003: DelayStart 8003, DelayStop 8004, AcquisitionMode 8005, matching the NFI
	 * layout.
	 */
	public class FFI
	{
		public class AcquisitionMode
		{
			public static final int ID = 8005;
			public class VALUES
			{
				public static final int Default = 0x0006;
				public static final int Min = 0x0000;
				public static final int Max = 0x0007;
			}
		}
		
		public class DelayStop
		{
			public static final int ID = 8004;
			public class VALUES
			{
				public static final int Default = 0x0100;
				public static final int Min = 0x0000;
				public static final int Max = 0x03FF;				
			}
		}
		
		public class DelayStart
		{
			public static final int ID = 8003;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Min = 0x0000;
				public static final int Max = 0x03FF;				
			}
		}
	}	
	
	/**
	 * Base ID 8006: DelayStart 8006, DelayStop 8007, AcquisitionMode 8008; values match NFI and
	 * FFI exactly.
	 */
	public class OBI
	{
		public class AcquisitionMode
		{
			public static final int ID = 8008;
			public class VALUES
			{
				public static final int Default = 0x0006;
				public static final int Min = 0x0000;
				public static final int Max = 0x0007;
			}
		}
		
		public class DelayStop
		{
			public static final int ID = 8007;
			public class VALUES
			{
				public static final int Default = 0x0100;
				public static final int Min = 0x0000;
				public static final int Max = 0x03FF;				
			}
		}
		
		public class DelayStart
		{
			public static final int ID = 8006;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int Min = 0x0000;
				public static final int Max = 0x03FF;				
			}
		}
	}	
	
	/**
	 * Version string property under ID 7434, with a String Default.
	 */
	public class PictureContrastCalculator
	{
		public class Version
		{
			public static final int ID = 7434;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
	}	
	
	/**
	 * Version string property under ID 7463, with a String Default.
	 */
	public class LensPositioner
	{
		public class Version
		{
			public static final int ID = 7463;
			public class VALUES
			{
				public static final String Default = "";
			}
		}	
	}	
	
	/**
	 * Three properties with IDs 7532, 7533 and 7534, between ScanEngine IDs and the top-level AIM
	 * group starting at 7536.
	 */
	public class LaserAim
	{
		public class Enable
		{
			public static final int ID = 7532;
			public class VALUES
			{
				/**
				 * Default is 1, the Max, so the laser aim starts enabled in these constants.
				 */
				public static final int Default = 0x0001;
				public static final int Min = 0x0000;
				public static final int Max = 0x0001;			
			}
		}
		
		/**
		 * The named codes run 1 to 4 and Min is 1, so 0 is outside the declared range here, unlike
		 * most selectors, which start at 0.
		 */
		public class Mode
		{
			public static final int ID = 7533;
			public class VALUES
			{
				public static final int Default = 0x0001;
				public static final int Min = 0x0001;
				public static final int Max = 0x0004;
				public static final int AimTrigger = 0x0001;
				public static final int AimOnly = 0x0002;
				public static final int AimTriggerCont = 0x0003;
				public static final int AimOnlyCont = 0x0004;
			}
		}
		
		public class EnableOnlyAtBoot
		{
			public static final int ID = 7534;
			public class VALUES
			{
				/**
				 * Same 0/1 range with Default 1 as Enable; Trigger.EnableOnlyAtBoot at 7144
				 * mirrors this shape with its own ID.
				 */
				public static final int Default = 0x0001;
				public static final int Min = 0x0000;
				public static final int Max = 0x0001;			
			}
		}		
	}	
	
	/**
	 * Two 0/1 properties with consecutive IDs 7144 and 7145, both defaulting to 1.
	 */
	public class Trigger
	{
		public class EnableOnlyAtBoot
		{
			public static final int ID = 7144;
			public class VALUES
			{
				public static final int Default = 0x0001;
				public static final int Min = 0x0000;
				public static final int Max = 0x0001;			
			}
		}
		public class UserLightEnable
		{
			public static final int ID = 7145;
			public class VALUES
			{
				public static final int Default = 0x0001;
				public static final int Min = 0x0000;
				public static final int Max = 0x0001;			
			}
		}
	}
	
	/**
	 * Serial port settings take five consecutive IDs, 4401 to 4405, in declaration order.
	 */
	public class USART
	{
		public class PhysicalPort
		{
			public static final int ID = 4401;
			public class VALUES
			{
				/**
				 * Only a Default of 1 is declared, with no range or named ports.
				 */
				public static final int Default = 0x0001;
			}
		}
		
		/**
		 * Baud rate codes are the rates themselves, not indices, so a value can be passed through
		 * as a number; Default is the same as _115200.
		 */
		public class BaudRate
		{
			public static final int ID = 4402;
			public class VALUES
			{
				public static final int Default    = 0x1C200; // 115200
				public static final int _115200    = 0x1C200; // 115200
				public static final int _230400    = 0x38400; // 230400
				public static final int _460800    = 0x70800; // 460800
				
				/**
				 * The lower rates are declared after the higher ones; order here has no effect,
				 * because each constant is looked up by name.
				 */
				public static final int _1200      = 0x4B0; // 1200
				public static final int _2400      = 0x960; // 2400
				public static final int _4800      = 0x12C0;  // 4800
				public static final int _9600      = 0x2580;  // 9600
				public static final int _19200     = 0x4B00;  // 19200
				public static final int _38400     = 0x9600;  // 38400
				public static final int _57600     = 0xE100;  // 57600
			}
		}
		
		/**
		 * Three codes: NONE (0, also Default), ODD (1) and EVEN (2); no Min or Max is declared.
		 */
		public class Parity
		{
			public static final int ID = 4403;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int NONE    = 0x0000;
				public static final int ODD     = 0x0001;
				public static final int EVEN    = 0x0002;				
			}
		}
		
		/**
		 * Each code equals the digit in its name, 7, 8 or 9, and Default is 8.
		 */
		public class DataSize
		{
			public static final int ID = 4404;
			public class VALUES
			{
				public static final int Default = 0x0008;
				public static final int _7 		= 0x0007;
				public static final int _8      = 0x0008;
				public static final int _9      = 0x0009;
			}
		}
		
		/**
		 * Codes do not follow the digits in their names: _1 is 0, _05 is 1, _15 is 2 and _2 is 3.
		 * Always use the named constant rather than a count of stop bits.
		 */
		public class StopBit
		{
			public static final int ID = 4405;
			public class VALUES
			{
				public static final int Default = 0x0000;
				public static final int _1      = 0x0000;
				public static final int _15     = 0x0002;
				public static final int _2      = 0x0003; 
				public static final int _05     = 0x0001;
			}
		}
		
	}	

	/**
	 * One selector, ID 12044, with seven named modes.
	 */
	public class ImageChannel
	{
		public class TxMode
		{
			public static final int ID = 12044;
			public class VALUES
			{
				public static final int Default            = 0x0000;
				public static final int Min                = 0;
				/**
				 * Max 6 equals ONLY_MISDECODED, the last named code, so the declared range 0 to 6
				 * holds exactly the seven modes; Default is NO_TX (0).
				 */
				public static final int Max                = 6;
				public static final int NO_TX              = 0x0000;				
				public static final int COMPLETE_MOVIE     = 0x0001;				
				public static final int ALL_PROCESSED      = 0x0002;				
				public static final int ONLY_NOT_DECODED   = 0x0003;				
				public static final int ONLY_DECODED       = 0x0004;				
				public static final int ALL                = 0x0005;				
				public static final int ONLY_MISDECODED    = 0x0006;				
			}
		}
	}	
	
	public class ResultChannel
	{
		/**
		 * The five named codes are not contiguous and no Min or Max is declared.
		 */
		public class TransmissionType
		{
			public static final int ID = 12007;
			
			public class VALUES
			{
				public static final int Default                = 0x0001;				
				public static final int Minimal1D              = 0x0001;				
				public static final int Minimal2D              = 0x0002;				
				public static final int Extended2D             = 0x0003;				
				public static final int Extended2DWithGrading  = 0x0004;				
				/**
				 * Complete is 0x00FE = 254, far above the others (1 to 4), so a range check built
				 * from the smaller codes would reject it.
				 */
				public static final int Complete               = 0x00FE;               				
			}
		}
	}	
	
    /**
     * Groups per-phase call modes and timeouts; IDs follow a pattern of ten per phase: PhaseOn
     * 26610/26611, PhaseOff 26620/26621, PhaseAbort 26630/26631, then general timeouts at 26640 to
     * 26642.
     */
    public class EVL
	{
		public class PhaseOn
		{
			public class CallMode
			{
				public static final int ID = 26610;

				public class VALUES
				{
					/**
					 * Default is BlockOnTriggerAndAcquisition (1); the five codes 0 to 4 fill Min
					 * to Max with no gaps.
					 */
					public static final int Default              = 0x0001;
					public static final int Min                  = 0x0000;
					public static final int Max                  = 0x0004;
					public static final int BlockOnTrigger               = 0x0000;
					public static final int BlockOnTriggerAndAcquisition = 0x0001;
					/**
					 * BlockOnTriggerAndBoth (3) equals BlockOnTriggerAndAcquisition |
					 * BlockOnTriggerAndProcessing (1 | 2), and NotBlocking (4) stands apart.
					 */
					public static final int BlockOnTriggerAndProcessing  = 0x0002;
					public static final int BlockOnTriggerAndBoth        = 0x0003;
					public static final int NotBlocking                  = 0x0004;
				}
			}

			public class Timeout
			{
				public static final int ID = 26611;

				public class VALUES
				{
					/**
					 * 0x03E8 is 1000 in decimal; no range is declared.
					 */
					public static final int Default            = 0x03E8;				
				}
			}
		}

		public class PhaseOff
		{
			public class CallMode
			{
				public static final int ID = 26620;

				public class VALUES
				{
					/**
					 * Same code table and Default as PhaseOn.CallMode, but under its own ID 26620,
					 * so the two phases are configured independently.
					 */
					public static final int Default              = 0x0001;
					public static final int Min                  = 0x0000;
					public static final int Max                  = 0x0004;
					public static final int BlockOnTrigger               = 0x0000;
					public static final int BlockOnTriggerAndAcquisition = 0x0001;
					public static final int BlockOnTriggerAndProcessing  = 0x0002;
					public static final int BlockOnTriggerAndBoth        = 0x0003;
					public static final int NotBlocking                  = 0x0004;
				}
			}

			public class Timeout
			{
				public static final int ID = 26621;

				public class VALUES
				{
					/**
					 * 0x05DC is 1500 in decimal, half again the PhaseOn default of 1000.
					 */
					public static final int Default            = 0x05DC;				
				}
			}
		}

		/**
		 * Abort has only two call modes, unlike the five of PhaseOn and PhaseOff.
		 */
		public class PhaseAbort
		{
			public class CallMode
			{
				public static final int ID = 26630;

				public class VALUES
				{
					/**
					 * Default is NotBlocking (0); BlockingOnTermination (1) is Max.
					 */
					public static final int Default              = 0x0000;
					public static final int Min                  = 0x0000;
					public static final int Max                  = 0x0001;
					public static final int NotBlocking          = 0x0000;
					public static final int BlockingOnTermination= 0x0001; 
				}
			}

			public class Timeout
			{
				public static final int ID = 26631;

				public class VALUES
				{
					/**
					 * Same 0x05DC = 1500 default as PhaseOff.Timeout.
					 */
					public static final int Default            = 0x05DC;				
				}
			}
		}
		
		public class ConfigurationTimeout
		{
			public static final int ID = 26640;

			public class VALUES
			{
				/**
				 * 0x09C4 is 2500 in decimal.
				 */
				public static final int Default            = 0x09C4;				
			}
		}
		
		public class RestoreConfigurationTimeout
		{
			public static final int ID = 26641;

			public class VALUES
			{
				/**
				 * 0x1388 is 5000 in decimal, twice the ConfigurationTimeout default of 2500.
				 */
				public static final int Default            = 0x1388;				
			}
		}
		
		public class ResumeFromPowerDownTimeout
		{
			public static final int ID = 26642;

			public class VALUES
			{
				/**
				 * Same 0x1388 = 5000 default as RestoreConfigurationTimeout.
				 */
				public static final int Default            = 0x1388;				
			}
		}
	}
	
	/**
	 * A top-level timeout with ID 26574, separate from EVL.PhaseOn.Timeout (26611), which defaults
	 * to 1000 rather than 5000.
	 */
	public class PhaseOnTimeout
	{
		public static final int ID = 26574;

		public class VALUES
		{
			/**
			 * 0x1388 is 5000 in decimal; the None code is -1, below any real duration.
			 */
			public static final int Default            = 0x1388;				
			public static final int None               = -1;	// No timeout			
		}
	}
	
	/**
	 * String-valued: the Default is the one-character string "X", so code that sends this property
	 * must treat its value as text.
	 */
	public class CustomSwTriggerCommand
	{
		public static final int ID = 26552;

		public class VALUES
		{
			public static final String Default            = "X";				
		}
	}
	
	/**
	 * Paired by ID with the trigger command: 26552 for the command and 26553 for the response,
	 * both String-valued.
	 */
	public class CustomSwTriggerResponse
	{
		public static final int ID = 26553;

		public class VALUES
		{
			public static final String Default            = "";				
		}
	}
	
	/**
	 * The properties from here to EnableExtendedResultTx occupy IDs 26542 to 26553, declared
	 * roughly from the top of that range downward.
	 */
	public class ResultChannelLoopbackEnabled
	{
		public static final int ID = 26551;

		public class VALUES
		{
			/**
			 * Default 1 is the Max, so loopback starts enabled in these constants.
			 */
			public static final int Default              = 0x0001;
			public static final int Min                  = 0x0000;
			public static final int Max                  = 0x0001;
		}
	}	
	/**
	 * 0/1 property with Default at Min (0).
	 */
	public class PlainResult
	{
		public static final int ID = 26549;

		public class VALUES
		{
			public static final int Default              = 0x0000;
			public static final int Min                  = 0x0000;
			public static final int Max                  = 0x0001;
		}
	}	
	public class EventsDispatch
	{
		public static final int ID = 26548;

		public class VALUES
		{
			/**
			 * Enable and Disable repeat Max and Min, and Default is Enable (1).
			 */
			public static final int Default              = 0x0001;
			public static final int Min                  = 0x0000;
			public static final int Max                  = 0x0001;
			public static final int Enable               = 0x0001;
			public static final int Disable              = 0x0000;
		}
	}	
	/**
	 * String-valued version property with ID 26547.
	 */
	public class DespProtocolVersion
	{
		public static final int ID = 26547;

		public class VALUES
		{
			public static final String Default           = "";
		}
	}	
	public class EnableExtendedResultTx
	{
		public static final int ID = 26542;

		public class VALUES
		{
			/**
			 * Same five-constant shape as EventsDispatch but defaulting to Disable (0).
			 */
			public static final int Default              = 0x0000;
			public static final int Min                  = 0x0000;
			public static final int Max                  = 0x0001;
			public static final int Enable               = 0x0001;
			public static final int Disable              = 0x0000;
		}
	}	
    /**
     * IDs run 26900 to 26905 with 26903 unused.
     */
    public class OperativeMode
    {
    	public class ScanMode
        {
        	public static final int ID = 26900;
        	
        	public class VALUES
        	{
        		/**
        		 * Default and Custom are both 0x000F = 15, separated by a gap from the named modes
        		 * 0 to 5.
        		 */
        		public static final int Default            = 0x000F;
        		public static final int Min                = 0x0000;
        		/**
        		 * Max is 0x0010 = 16, one above Custom, so the declared range 0 to 16 also
        		 * includes 6 to 14 and 16, which have no name here.
        		 */
        		public static final int Max                = 0x0010;
        		public static final int Custom             = 0x000F;
        		public static final int TriggerSingle      = 0x0000;        		
        		public static final int TriggerHoldMultiple= 0x0001;
        		public static final int TriggerPulseMultiple= 0x0002;
        		public static final int Flashing           = 0x0003;
        		public static final int AlwaysOn           = 0x0004;
        		public static final int StandMode          = 0x0005;
        	}
        }
    	
        public class FlashOnTime
        {
        	public static final int ID = 26901;
        	
        	public class VALUES
        	{
        		/**
        		 * 0x03E8 is 1000 in decimal; the paired FlashOffTime defaults to 500, so the
        		 * defaults give a 1000 on, 500 off cycle.
        		 */
        		public static final int Default            = 0x03E8;
           }
        }
        
        public class FlashOffTime
        {
        	public static final int ID = 26902;
        	
        	public class VALUES
        	{
        		/**
        		 * 0x01F4 is 500 in decimal.
        		 */
        		public static final int Default            = 0x01F4;
           }
        }
        
        public class StandModeTriggerUsage
        {        	
        	public static final int ID = 26904;
        	
        	public class VALUES
        	{
        		/**
        		 * Default is TriggerDisabled (1), the middle of the three codes 0 to 2.
        		 */
        		public static final int Default            = 0x0001; 
        		public static final int Min                = 0x0000;
        		public static final int Max                = 0x0002;        		
        		public static final int WakeObjDetection   = 0x0000; 
        		public static final int TriggerDisabled    = 0x0001; 
        		public static final int SwitchToTriggerSingle =0x0002; 
           }
        }
        
        public class ScanOffTimeoutAfterLabelConfiguration
        {
        	public static final int ID = 26905;
        	
        	public class VALUES
        	{
        		/**
        		 * 0x07D0 is 2000 in decimal; Disabled shares 0 with Min, so the lowest value in
        		 * range turns the timeout off.
        		 */
        		public static final int Default            = 0x07D0;
        		public static final int Min                = 0x0000;
        		/**
        		 * 0x4E20 is 20000 in decimal, ten times the default of 2000.
        		 */
        		public static final int Max                = 0x4E20;        		
        		public static final int Disabled           = 0x0000; // No timeout 
           }
        }
    }
	
	/**
	 * IDs run 26800 to 26805, with TxImageHwAccelaration at 26800 declared last.
	 */
	public class ImageFormatter
	{
		public class ImageFormat
		{
			public static final int ID = 26801;
			
			public class VALUES
			{
				/**
				 * Default and Min are Raw (0), and Max is Bitmap (2); Jpeg (1) lies between.
				 */
				public static final int Default			= 0x0000;
				public static final int Min				= 0x0000;
				public static final int Max				= 0x0002;
				public static final int Raw				= 0x0000;
				public static final int Jpeg			= 0x0001;
				public static final int Bitmap			= 0x0002;
			}
		}
		
		public class JpegQuality
        {
        	public static final int ID = 26802;
        	
        	public class VALUES
        	{
        		/**
        		 * 0x0032 is 50 and 0x0064 is 100, so the default quality is the midpoint of the
        		 * declared range 0 to 100.
        		 */
        		public static final int Default            = 0x0032; 
        		public static final int Min                = 0x0000; 
        		public static final int Max                = 0x0064;
           }
        }
		
		public class GrayLevelsResolution
        {
        	public static final int ID = 26803;
        	
        	public class VALUES
        	{
        		/**
        		 * Default and Max are both 0x0100 = 256.
        		 */
        		public static final int Default            = 0x0100; 
        		public static final int Min                = 0x0000;
        		public static final int Max                = 0x0100;
        	}
        }
		
		public class ImageContrastValue
        {
        	public static final int ID = 26804;
        	
        	public class VALUES
        	{
        		/**
        		 * Symmetric range: Min is -100 in decimal and Max 0x0064 is +100, with Default 0
        		 * in the middle.
        		 */
        		public static final int Default            = 0x0000;
        		public static final int Min                = -100;
        		public static final int Max                = 0x0064;
           }
        }
		
		public class ImageBrightnessValue
        {
        	public static final int ID = 26805;
        	
        	public class VALUES
        	{
        		/**
        		 * Same -100 to +100 range and 0 default as ImageContrastValue.
        		 */
        		public static final int Default            = 0x0000;
        		public static final int Min                = -100;
        		public static final int Max                = 0x0064;
           }
        }
		public class TxImageHwAccelaration
        {
        	public static final int ID = 26800;
        	
        	public class VALUES
        	{
        		/**
        		 * 0/1 switch with Default 0; its ID 26800 is the lowest in this group.
        		 */
        		public static final int Default            = 0x0000;
        		public static final int Min                = 0x0000;
        		public static final int Max                = 0x0001;		
           }
        }
		
	}
	
	/**
	 * IDs 22071, 22074 and 22075; 22072 and 22073 are not used in this tree.
	 */
	public class UserScripting
	{
		public class ScriptPath
		{
			public static final int ID = 22071;
			public class VALUES
			{
				/**
				 * String-valued property; the Default is declared as a String constant.
				 */
				public static final String Default = "";
			}
		}	
		
		public class CustomConfiguration
		{		 
			public static final int ID = 22074;
			public class VALUES
			{
				public static final String Default = "";
			}
		}
		
		public class Enable
		{
			public static final int ID = 22075;
			public class VALUES
			 {
				/**
				 * 0/1 switch with Default 0, declared in decimal rather than hex.
				 */
				public static final int Default            = 0;
				public static final int Min                = 0;
				public static final int Max                = 1;
			 }
		}		
	}
	
	/**
	 * One property under ID 23000.
	 */
	public class SkipFrame
	{
		public class Enable
		{
			public static final int ID 				= 23000;
			
			public class VALUES
			{
				public static final int Default            = 0;
				/**
				 * Max 65536 is 2 to the 16th power, one more than the largest unsigned 16-bit
				 * number 65535, so the value needs more than 16 bits at its top. No Min is
				 * declared; Default is 0.
				 */
				public static final int Max                = 65536;
			}
		}		
	}
	
	public class CouponControl
	{
		public class Mode
		{
			public static final int ID 				= 22021;
			
			public class VALUES
			{
				/**
				 * Default is UPCA_Check (1), the middle of three codes; AllowAll (0) and
				 * GS1Databar_Check (2) are Min and Max.
				 */
				public static final int Default            = 1;
				public static final int Min                = 0;
				public static final int Max                = 2;
				public static final int AllowAll           = 0;
				public static final int UPCA_Check         = 1;
				public static final int GS1Databar_Check   = 2;
			}
		}		
	}
	
	public class GlobalPrefix
	{
		/**
		 * String-valued prefix with ID 22015; GlobalSuffix follows at 22016.
		 */
		public static final int ID    =  22015;
		
		public class VALUES
		{
			public static final String Default = "";
		}
	}
	
	public class GlobalSuffix
	{
		public static final int ID    = 22016;
		
		public class VALUES
		{
			public static final String Default = "";
		}
	}
	public class TrasmissionAimIDCode
	{
		/**
		 * ID 22013 sits just below GlobalPrefix (22015); this and the GS1-128 variant at 22014
		 * declare only integer defaults.
		 */
		public static final int ID 				  = 22013;
		
		public class VALUES
		{
			public static final int Default       = 0x0000;					
		}
	}
	public class TrasmissionGS1128AimIDCode
	{
		public static final int ID 				 		= 22014;
		
		public class VALUES
		{
			/**
			 * Defaults to 1, while TrasmissionAimIDCode defaults to 0.
			 */
			public static final int Default            = 0x0001;					
		}
	}
	
	/**
	 * Decoder settings split into Code2D, Code1D and general entries. Symbology blocks usually
	 * repeat the same shape: Enable, Length_Control, Length1 and Length2, and check-digit options,
	 * each with its own ID.
	 */
	public class Decoder
	{
		public class Code2D
		{
			/**
			 * Common 2D settings use IDs 19007 to 19072, declared in increasing order with gaps.
			 */
			public class Common
			{
				public class OneDLowContrastImprove
				{
					public static final int ID = 19007;
					public class VALUES
					{
						/**
						 * 0/1 setting with Default at Min (0).
						 */
						public static final int Default  = 0x0000;
						public static final int Max      = 1;
						public static final int Min      = 0;
					}	
				}
				
				/**
				 * Adds one nesting level, so the ID is reached as Common.PickList.Enable.ID
				 * (19010).
				 */
				public class PickList
				{
					public class Enable
					{
						public static final int ID = 19010;
						public class VALUES
						{
							public static final int Default  = 0x0000;
							public static final int Max      = 1;
							public static final int Min      = 0;
						}	
					}
				}				
				public class CrossFinder
				{
					public class RegionBounds
					{
						public static final int ID = 19021;
						public class VALUES
						{
							/**
							 * Only a Default of 0; no range is given.
							 */
							public static final int Default  = 0x0000;
						}		
					}					
				}		
				public class ImageSubsample
				{
					public static final int ID = 19026;

					public class VALUES
					{
						/**
						 * Range 1 to 10 with Default at Min; 0 is outside the declared range.
						 */
						public static final int Default = 1;				
						public static final int Min = 1;				
						public static final int Max = 10;				
					}				
				}		
				public class ImageSubRegion
				{
					public static final int ID = 19027;
					public class VALUES
					{
						/**
						 * The three sub-region properties, IDs 19027 to 19029, each declare only a
						 * Default of 0.
						 */
						public static final int Default = 0;				
					}				
				}		
				public class LinearLocalizerSubRegion
				{
					public static final int ID = 19028;
					public class VALUES
					{
						public static final int Default = 0;				
					}				
				}		
				public class LocalizerSubRegion
				{
					public static final int ID = 19029;
					public class VALUES
					{
						public static final int Default = 0;				
					}				
				}		
				/**
				 * Three properties, Ray (19030), XCenter (19031) and YCenter (19032), all
				 * defaulting to 0.
				 */
				public class LabelValidArea
				{
					public class Ray
					{
						public static final int ID = 19030;
						public class VALUES
						{
							public static final int Default = 0;				
							public static final int Min = 0;				
							/**
							 * Ray's Max 2048 is twice the center coordinates' Max of 1024.
							 */
							public static final int Max = 2048;				
						}				
					}	
					public class XCenter
					{
						public static final int ID = 19031;
						public class VALUES
						{
							public static final int Default = 0;				
							public static final int Min = 0;				
							public static final int Max = 1024;				
						}				
					}	
					public class YCenter
					{
						public static final int ID = 19032;
						public class VALUES
						{
							public static final int Default = 0;				
							public static final int Min = 0;				
							public static final int Max = 1024;				
						}				
					}	
				}
				public class ScanHorizontal
				{
					public static final int ID = 19033;
					public class VALUES
					{
						/**
						 * 0x00001 is 1, so Default equals Enabled and Max; ScanVertical at 19034
						 * has the identical value set.
						 */
						public static final int Default = 0x00001;				
						public static final int Disabled = 0x00000;			
						public static final int Enabled = 0x00001;			
						public static final int Min = 0;				
						public static final int Max = 1;				
					}				
				}		
				public class ScanVertical
				{
					public static final int ID = 19034;
					public class VALUES
					{
						public static final int Default = 0x00001;				
						public static final int Disabled = 0x00000;			
						public static final int Enabled = 0x00001;			
						public static final int Min = 0;				
						public static final int Max = 1;				
					}				
				}
				public class AutomaticThreshold
				{
					public static final int ID = 19037;
					public class VALUES
					{
						/**
						 * Only a Default of 1 is declared.
						 */
						public static final int Default = 0x00001;				
					}				
				}			
				public class Structured
				{
					public class Append
					{
						/**
						 * Three nested levels, so the ID is Structured.Append.Enable.ID (19038).
						 */
						public class Enable
						{
							public static final int ID = 19038;
							public class VALUES
							{
								public static final int Default = 0x0000;				
							}				
						}
					}
				}			
				public class ReverseCode
				{
					public static final int ID = 19039; 
					public class VALUES
					{
						/**
						 * Codes behave as flags: BOTH_NORMAL_AND_REVERSE is ONLY_NORMAL |
						 * ONLY_REVERSE (0x0002 | 0x0004 = 0x0006), and Default is that combined
						 * value.
						 */
						public static final int Default = 0x0006;				
						public static final int ONLY_NORMAL                = 0x0002;
						public static final int ONLY_REVERSE               = 0x0004;
						public static final int BOTH_NORMAL_AND_REVERSE    = 0x0006;
						public static final int Min = 0;				
						/**
						 * Max 6 is the combined code, so the declared range 0 to 6 also spans 0,
						 * 1, 3 and 5, which have no name here.
						 */
						public static final int Max = 6;				
					}				
				}			
				public class MultilabelMode
				{
					public static final int ID = 19041; 
					public class VALUES
					{
						/**
						 * 0/1 setting with Default 0.
						 */
						public static final int Default = 0x0000;				
						public static final int Min = 0;				
						public static final int Max = 1;				
					}				
				}			
				public class ContinuousMode
				{
					/**
					 * ContinuousMode holds Enable (19042) and DoubleReadTimeout (19043).
					 */
					public class Enable
					{
						public static final int ID = 19042; 
						public class VALUES
						{
							public static final int Default = 0x0000;				
							public static final int Min = 0;				
							public static final int Max = 1;				
						}				
					}	
					
					public class DoubleReadTimeout
					{
						public static final int ID = 19043; 
						public class VALUES
						{
							/**
							 * Default is 1000 in decimal; Disabled is 0.
							 */
							public static final int Default = 1000;				
							/**
							 * In Java the int literal 0xFFFFFFFF is -1, so Infinite compares below
							 * Disabled (0) in signed arithmetic.
							 */
							public static final int Infinite = 0xFFFFFFFF;				
							public static final int Disabled = 0;				
						}				
					}	
				}			
				public class LinearRaster
				{
					public static final int ID = 19044;
					public class VALUES
					{
						/**
						 * Default and Min are Standard (1); the seven named codes fill 1 to 7 with
						 * no gaps, so 0 is outside the declared range.
						 */
						public static final int Default           = 0x0001;				
						public static final int Min               = 0x0001;				
						public static final int Max               = 0x0007;				
						public static final int Standard          = 0x0001;				
						public static final int Hand_Held         = 0x0002;				
						public static final int Quarter_Analysis  = 0x0003;				
						public static final int Sweep_Standard    = 0x0004;				
						public static final int Sweep_Area_Mode   = 0x0005;				
						public static final int Sweep_90_Standard  = 0x0006;				
						public static final int Generated_By_Roi   = 0x0007;				
					}				
				}			
				public class ImageDensity
				{
					public static final int ID = 19045;
					public class VALUES
					{
						/**
						 * Only a Default of 200 is declared.
						 */
						public static final int Default = 200;				
					}				
				}			
				public class Min1DHeight
				{
					public static final int ID = 19046;
					public class VALUES
					{
						/**
						 * Only a Default of 3 is declared.
						 */
						public static final int Default = 3;				
					}				
				}			
				public class AdvancedLocalizerUsageSymbologies
				{
					public static final int ID = 19049;
					public class VALUES
					{
						/**
						 * Codes are single bits from 0x0001 to 0x0020, so several symbology
						 * families can be combined with bitwise OR; Default is Linear alone.
						 */
						public static final int Default    = 0x0001;	
						public static final int Linear     = 0x0001;	
						public static final int Generic2D  = 0x0002;	
						public static final int Datamatrix = 0x0004;	
						public static final int Postal     = 0x0008;			
						public static final int Dotcode    = 0x0010;			
						/**
						 * OR of all six flags is 0x003F = 63; that mask is not declared as a
						 * constant here.
						 */
						public static final int Maxicode   = 0x0020;			
					}				
				}		
				public class UseOneDAdvancedBox
				{
					public static final int ID = 19050;
					public class VALUES
					{
						/**
						 * 0/1 setting with Default 0.
						 */
						public static final int Default    = 0x0000;	
						public static final int Min        = 0x0000;	
						public static final int Max        = 0x0001;						
					}				
				}		
				public class OneDGenericImprove
				{
					public static final int ID = 19051;
					public class VALUES
					{
						/**
						 * Disabled equals Default and Min (0); Enabled equals Max (1).
						 */
						public static final int Default  = 0x0000;	
						public static final int Disabled = 0x0000;	
						public static final int Enabled  = 0x0001;						
						public static final int Min        = 0x0000;	
						public static final int Max        = 0x0001;							
					}				
				}		
				public class ForceHardwareAccelerationDisabled
				{
					public static final int ID = 19052;
					public class VALUES
					{
						/**
						 * 0/1 setting with Default 0.
						 */
						public static final int Default    = 0x0000;	
						public static final int Min        = 0x0000;	
						public static final int Max        = 0x0001;							
					}				
				}
				
				public class DlgEnabled
				{
					public static final int ID = 19053;
					public class VALUES
					{
						/**
						 * Same five-constant 0/1 shape as OneDGenericImprove.
						 */
						public static final int Default  = 0x0000;	
						public static final int Disabled = 0x0000;	
						public static final int Enabled  = 0x0001;							
						public static final int Min      = 0x0000;	
						public static final int Max      = 0x0001;							
					}				
				}
				
				public class AdvancedLocalizerSimdEnable
				{
					public static final int ID = 19054;
					public class VALUES
					{					
						/**
						 * Defaults to 1, the Max, unlike most neighbouring 0/1 settings.
						 */
						public static final int Default    = 0x0001;	
						public static final int Min        = 0x0000;	
						public static final int Max        = 0x0001;							
					}				
				}
				
				public class AdvancedLocalizerContrastThreshold
				{
					public static final int ID = 19055;
					public class VALUES
					{					
						/**
						 * Auto and Default are both 0, so the default selects the Auto code.
						 */
						public static final int Auto       = 0x0000;	
						public static final int Default    = 0x0000;	
					}				
				}
				
				public class AdvancedLocalizer1DRoiScans
				{
					public static final int ID = 19056;
					
					public class VALUES
					{					
						/**
						 * Only a Default of 0x0009 = 9 is declared.
						 */
						public static final int Default    = 0x0009;	
					}				
				}
				
				public class LinearEdgeLocatorMethod
				{
					public static final int ID = 19057;
					public class VALUES
					{					
						/**
						 * Default and DefaultMethod are both 0; the other codes are single bits
						 * 0x0001 to 0x0010, so they can be combined with OR.
						 */
						public static final int Default    = 0x0000;
						public static final int DefaultMethod = 0x0000;	
						public static final int Edge111    = 0x0001;	
						public static final int Edge161    = 0x0002;	
						public static final int Edge141    = 0x0004;	
						public static final int Fast1      = 0x0008;	
						public static final int LightCompensation = 0x0010;	
					}				
				}
				
				public class LinearEdgeLocatorLut
				{
					public static final int ID = 19058;
					public class VALUES
					{					
						/**
						 * Default equals Compressed (0); User (1) and Linear (2) are the other
						 * codes, with no Min or Max.
						 */
						public static final int Default    = 0x0000;
						public static final int Compressed = 0x0000;	
						public static final int User       = 0x0001;	
						public static final int Linear     = 0x0002;	
					}				
				}

				public class LinearEdgeLocatorThreshold
				{
					public static final int ID = 19059;
					public class VALUES
					{					
						/**
						 * Only a Default of 5 is declared.
						 */
						public static final int Default    = 0x0005;
					}				
				}

				public class LinearRasterColumnsGap
				{
					public static final int ID = 19060;
					public class VALUES
					{					
						/**
						 * Columns gap (19060) and rows gap (19061) both default to 0.
						 */
						public static final int Default    = 0x0000;
					}				
				}
				
				public class LinearRasterRowsGap
				{
					public static final int ID = 19061;
					public class VALUES
					{					
						public static final int Default    = 0x0000;
					}				
				}
				
				public class LinearLocatorSelectivity
				{
					public static final int ID = 19062;
					public class VALUES
					{					
						/**
						 * Only a Default of 1 is declared.
						 */
						public static final int Default    = 0x0001;
					}				
				}
				
				public class AdvancedLocalizerSpecificRecipe
				{
					public static final int ID = 19063;
					public class VALUES
					{					
						/**
						 * Recipe codes run 0 to 7 in declaration order; the names are constant
						 * names and are used as they stand.
						 */
						public static final int IA_TL          = 0x0000;
						public static final int IA_TL_ROBUST   = 0x0001;
						public static final int IA_INDUSTRIAL_DOT = 0x0002;
						public static final int IA_INDUSTRIAL  = 0x0003;		
						public static final int IA_DPM_METAL_BIG_CODES = 0x0004;		
						public static final int HHR_GUN        = 0x0005;	
						public static final int HHR_PRESENTATION = 0x0006;		
						public static final int FRS_PRESENTATION_BIOPTIC = 0x0007;
						/**
						 * Default is declared after the codes and equals HHR_GUN (5).
						 */
						public static final int Default        = 0x0005;
					}				
				}
				
				public class AdvancedLocalizerMax1DRegionsNumber
				{
					public static final int ID = 19064;
					
					public class VALUES
					{					
						/**
						 * Only a Default of 3 is declared.
						 */
						public static final int Default    = 0x0003;
					}				
				}
				
				public class AdvancedLocalizer1DTileSize
				{
					public static final int ID = 19065;
					public class VALUES
					{					
						/**
						 * 0x0010 is 16; no range is declared.
						 */
						public static final int Default    = 0x0010;
					}				
				}
				
				public class AdvancedLocalizerMax2DRegionsNumber
				{
					public static final int ID = 19066;
					public class VALUES
					{					
						/**
						 * 0x0000000A is 10, the 2D counterpart of the 1D region count default of
						 * 3.
						 */
						public static final int Default    = 0x0000000A;
					}				
				}
				
				public class AdvancedLocalizer2DTileSize
				{
					public static final int ID = 19067;
					public class VALUES
					{					
						/**
						 * Written in decimal as 8, half the 1D tile size default of 16.
						 */
						public static final int Default    = 8;
					}				
				}
				
				public class AdvancedLocalizer2DRoiMinSizePixels
				{
					public static final int ID = 19068;
					public class VALUES
					{					
						/**
						 * 0x1E is 30; the neighbouring max-side default 0x3C is 60, twice this
						 * minimum.
						 */
						public static final int Default    = 0x0000001E;
					}				
				}
				
				public class AdvancedLocalizer2DRoiMaxSideSizePixels
				{
					public static final int ID = 19069;
					public class VALUES
					{					
						/**
						 * 0x3C is 60 in decimal.
						 */
						public static final int Default    = 0x0000003C;
					}				
				}
				
				public class AdvancedLocalizer2DDetectorFMapPreProc
				{
					public static final int ID = 19070;
					public class VALUES
					{					
						/**
						 * Only a Default of 1 is declared.
						 */
						public static final int Default    = 1;
					}				
				}			
				
				public class AdvancedLocalizerRefEdgeThr
				{
					public static final int ID = 19071;
					public class VALUES
					{					
						/**
						 * 0x0E is 14 in decimal; no range is declared.
						 */
						public static final int Default    = 0x0000000E;
					}				
				}
				
				public class Grid
				{
					/**
					 * Density: Dense is 1 and Sparse is 2, so the lower code is the denser grid.
					 */
					public class Density 
					{
						public static final int ID = 19072; 

						public class VALUES
						{
							/**
							 * Default, Min and Dense are all 1; Max and Sparse are 2, so 0 is
							 * outside the declared range.
							 */
							public static final int Default  = 0x0001; 
							public static final int Min      = 0x0001; 
							public static final int Max      = 0x0002; 
							public static final int Sparse   = 0x0002; 
							public static final int Dense    = 0x0001; 
						}
					}
				}
			}
			
			/**
			 * IDs 19444 (Enable), 19431 (Multiframe) and 19430 (Confidence) are declared in
			 * descending order.
			 */
			public class OCR
			{
				public class Enable
				{
					public static final int ID = 19444;
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
					}
				}
				
				public class Multiframe
				{
					public static final int ID = 19431;
					public class VALUES
					{
						public static final int Default = 0x0001;
					}
				}
				
				public class Confidence
				{
					public static final int ID = 19430;
					public class VALUES
					{
						/**
						 * Only a Default of 55, in decimal, is declared.
						 */
						public static final int Default = 55;
					}
				}
			}
			
			/**
			 * IDs run from 19403 (Enable) to 19410 (Upce_Enable), declared from the top of that
			 * range downward.
			 */
			public class Composite
			{
				public class Upce_Enable
				{
					public static final int ID = 19410;
					public class VALUES
					{
						/**
						 * The four EAN/UPC enables, 19407 to 19410, all default to 1, unlike
						 * Composite.Enable at 19403, which defaults to 0.
						 */
						public static final int Default = 0x0001;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Max = 1;
						public static final int Min = 0;
					}
				}
				
				public class Upca_Enable
				{
					public static final int ID = 19409;
					public class VALUES
					{
						public static final int Default = 0x0001;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Max = 1;
						public static final int Min = 0;
					}
				}
				
				public class Ean8_Enable
				{
					public static final int ID = 19408;
					public class VALUES
					{
						public static final int Default = 0x0001;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Max = 1;
						public static final int Min = 0;
					}
				}
				
				public class Ean13_Enable
				{
					public static final int ID = 19407;
					public class VALUES
					{
						public static final int Default = 0x0001;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Max = 1;
						public static final int Min = 0;
					}
				}
				
				public class UCC_EAN128
				{
					public class Emulation_Mode
					{
						/**
						 * Three nested levels lead to ID 19406; only a Default of 0 is declared.
						 */
						public class Enable
						{
							public static final int ID = 19406; 
							
							public class VALUES
							{
								public static final int Default                   = 0x0000;						
							}
						}
					}
				}
				
				public class LinearPartTransmission
				{
					public class Enable
					{
						public static final int ID = 19405; 
						
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Min                       = 0x0000;
							public static final int Max                       = 1;
						}
					}					
				}
				
				public class Timeout
				{
					public static final int ID = 19404; 
					
					public class VALUES
					{
						/**
						 * 0x01F4 is 500 in decimal, inside the declared range 0 to 10000.
						 */
						public static final int Default                   = 0x01F4;
						public static final int Min                       = 0x0000;
						public static final int Max                       = 10000;
					}
				}
				
				public class Enable
				{
					public static final int ID = 19403; 
					
					public class VALUES
					{
						public static final int Default                   = 0x0000;
						public static final int Min                       = 0x0000;
						public static final int Max                       = 0x0001;
					}
				}
			}
			
			/**
			 * IDs 19300 to 19304; the block repeats the Enable, Length_Control, Length1 and
			 * Length2 pattern used by most symbologies.
			 */
			public class MicroPDF417
			{
				public class Enable
				{
					public static final int ID = 19300; 
					
					public class VALUES
					{
						public static final int Default = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Disable = 0x0000; 
					} 
				} 
				
				public class Length_Control
				{ 
					public static final int ID = 19301; 
					public class VALUES
					{
						/**
						 * Shared length-control codes: Variable 0, Fixed 1, No_Check 2. Default is
						 * No_Check, and Min and Max span exactly the three codes.
						 */
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19302; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x016E is 366; Length1 defaults to its Min (1) and Length2 to 366, so
						 * the default pair spans the full declared range.
						 */
						public static final int Max = 0x016E; 
					}
				}
				public class Length2
				{ 
					public static final int ID = 19303; 
					public class VALUES
					{
						public static final int Default = 0x016E; 
						/**
						 * Length2 allows 0 as Min while Length1 starts at 1.
						 */
						public static final int Min = 0x0000; 
						public static final int Max = 0x016E; 
					}
				}
				public class Code128GS1
				{
					public class Emulation
					{
						public static final int ID = 19304;
						public class VALUES
						{
							/**
							 * Only a Default of 0 is declared.
							 */
							public static final int Default = 0x0000;
						}
					}
				}
			}
			
			/**
			 * IDs 19330 to 19337, with 19336 not used in this tree.
			 */
			public class PDF417
			{
				public class Enable
				{
					public static final int ID = 19330; 
					
					public class VALUES
					{
						public static final int Default = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Disable = 0x0000; 
					} 
				} 
				
				public class Length_Control
				{ 
					public static final int ID = 19331; 
					public class VALUES
					{
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19332; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x0A96 is 2710; as in MicroPDF417, Length2 defaults to that Max, so the
						 * default pair covers 1 to 2710.
						 */
						public static final int Max = 0x0A96; 
					}
				}
				public class Length2
				{ 
					public static final int ID = 19333; 
					public class VALUES
					{
						public static final int Default = 0x0A96; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0A96; 
					}
				}
				public class Multiframe
				{
					public static final int ID = 19334;
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class ZeroLength
				{         
					public static final int ID = 19335;  
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0, written in decimal.
						 */
						public static final int Default = 0;                    
					} 
				} 
				public class MacroPDF417Enable
				{
					public static final int ID = 19337;
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
			}
			
			/**
			 * IDs 19320 to 19327.
			 */
			public class Maxicode
			{
				public class Enable
				{
					public static final int ID = 19320; 
					
					public class VALUES
					{
						public static final int Default              = 0x0000;
						public static final int Disable              = 0x0000;
						public static final int Min                  = 0x0000;
						/**
						 * EnableAllModes and Max are both 0x007F = 127, which sets the seven low
						 * bits, so Enable takes a bitmask rather than a single on/off value.
						 */
						public static final int EnableAllModes       = 0x007F;
						public static final int Max                  = 0x007F;
					} 
				} 
				
				public class Length_Control
				{ 
					public static final int ID = 19321; 
					public class VALUES
					{
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19322; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x008A is 138 in decimal; Length2 defaults to that Max.
						 */
						public static final int Max = 0x008A; 
					}
				}
				public class Length2
				{ 
					public static final int ID = 19323; 
					public class VALUES
					{
						public static final int Default = 0x008A; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x008A; 
					}
				}

				public class PartialRead
				{
					public static final int ID = 19324;

					public class VALUES
					{
						public static final int Default = 0x0000;
					} 
				} 
				
				public class Primary 
				{
					/**
					 * Three nested levels lead to ID 19325, Primary.Message.Tx.
					 */
					public class Message
					{
						public class Tx
						{
							public static final int ID = 19325;
						
							public class VALUES
							{
								public static final int Default = 0x0000;
							} 
						} 
					} 
				} 
				
				public class ModuleSize
				{
					public static final int ID = 19326;
						
					public class VALUES
					{
						/**
						 * 0x000F is 15; Datamatrix and QR ModuleSize share the same default.
						 */
						public static final int Default = 0x000F;
					} 
				} 
				
				public class UPSFormatterCompliant
				{
					public static final int ID = 19327;
						
					public class VALUES
					{
						public static final int Default = 0x0000;
					} 
				} 
			}
			
			/**
			 * IDs run 19240 to 19270 but are not declared in numeric order; for example ModuleSize
			 * (19245) follows MaxDistortion (19246).
			 */
			public class Datamatrix
			{
				public class Enable
				{
					public static final int ID = 19240; 
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
					} 
				} 
				
				public class Length_Control
				{ 
					public static final int ID = 19241; 
					public class VALUES
					{
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19242; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x0C2C is 3116 in decimal; Length2 defaults to that Max.
						 */
						public static final int Max = 0x0C2C; 
					}
				}
				public class Length2 
				{ 
					public static final int ID = 19243; 
					public class VALUES 
					{ 
						public static final int Default = 0x0C2C; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0C2C; 
					} 
				} 
				public class Rectangular
				{
					public static final int ID = 19244;
					
					public class VALUES
					{
						public static final int Default = 0x0001;
					}
				}
				public class MaxDistortion
				{
					public static final int ID = 19246;
					
					public class VALUES
					{
						/**
						 * 0x0021 is 33 in decimal, inside the range 0 to 40, which is written in
						 * decimal.
						 */
						public static final int Default = 0x0021;
						public static final int Max = 40;
						public static final int Min = 0;
					}
				}
				public class ModuleSize
				{
					public static final int ID = 19245;
					
					public class VALUES
					{
						public static final int Default = 0x000F;
					}
				}
				public class AxesAlignment
				{
					public static final int ID = 19247;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class FastImprovement
				{
					public static final int ID = 19248;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class Size
				{
					public static final int ID = 19249;
					
					public class VALUES
					{
						/**
						 * The range 0 to 0x3FFFFFFF matches DimensionNodeNumber.AllDimensions, a
						 * 30-bit mask.
						 */
						public static final int Default = 0x00000000;
						public static final int Min = 0x00000000;
						public static final int Max = 0x3FFFFFFF;
					}
				}
				public class HighRes
				{
					public static final int ID = 19250;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
					}
				}
				/**
				 * Each named size is a single bit, from 0x00000001 for _10x10 up to 0x20000000 for
				 * _144x144, so 30 sizes are selected by OR-ing their bits.
				 */
				public class DimensionNodeNumber
				{
					public static final int ID = 19251;
					
					public class VALUES
					{
						/**
						 * Default equals AllDimensions, 0x3FFFFFFF = 1073741823, which sets all 30
						 * size bits.
						 */
						public static final int Default = 0x3FFFFFFF;
						public static final int NoDimension = 0x00000000;
						public static final int _10x10 = 0x00000001;
						public static final int _12x12 = 0x00000002;
						public static final int _14x14 = 0x00000004;
						public static final int _16x16 = 0x00000008;
						public static final int _18x18 = 0x00000010;
						/**
						 * The rectangular sizes (_8x18, _12x26, _8x32, _12x36, _16x36, _16x48) sit
						 * between square sizes in bit order, so the masks below are not contiguous
						 * ranges of bits.
						 */
						public static final int _8x18 = 0x00000020;
						public static final int _20x20 = 0x00000040;
						public static final int _22x22 = 0x00000080;
						public static final int _24x24 = 0x00000100;
						public static final int _26x26 = 0x00000200;
						public static final int _12x26 = 0x00000400;
						public static final int _32x32 = 0x00000800;
						public static final int _8x32 = 0x00001000;
						public static final int _12x36 = 0x00002000;
						public static final int _16x36 = 0x00004000;
						public static final int _16x48 = 0x00008000;
						public static final int _36x36 = 0x00010000;
						public static final int _40x40 = 0x00020000;
						public static final int _44x44 = 0x00040000;
						public static final int _48x48 = 0x00080000;
						public static final int _52x52 = 0x00100000;
						public static final int _64x64 = 0x00200000;
						public static final int _72x72 = 0x00400000;
						public static final int _80x80 = 0x00800000;
						public static final int _88x88 = 0x01000000;
						public static final int _96x96 = 0x02000000;
						public static final int _104x104 = 0x04000000;
						public static final int _120x120 = 0x08000000;
						public static final int _132x132 = 0x10000000;
						public static final int _144x144 = 0x20000000;
						/**
						 * AllSquare is AllDimensions without the rectangular bits: the low 16 bits
						 * of 0x3FFFFFFF are 0xFFFF, and 0xFFFF & ~0xF420 = 0x0BDF, which gives
						 * 0x3FFF0BDF.
						 */
						public static final int AllSquare = 0x3FFF0BDF;
						/**
						 * OR of the six rectangular bits: 0x0020 + 0x0400 + 0x1000 + 0x2000 +
						 * 0x4000 + 0x8000 = 0xF420. It shares no bit with AllSquare, and the two
						 * together make AllDimensions.
						 */
						public static final int AllRectangular = 0x0000F420;
						public static final int AllDimensions = 0x3FFFFFFF;
					}
				}
				public class ProcessingMode
				{
					public static final int ID = 19254;
				
					public class VALUES
					{
						/**
						 * Codes are declared out of numeric order: Very_Fast 0, Fast 1, Robust 2,
						 * Very_Robust 3. Default is Fast; no Min or Max is declared.
						 */
						public static final int Default = 0x0001;
						public static final int Very_Fast = 0x0000;
						public static final int Very_Robust = 0x0003;
						public static final int Fast = 0x0001;
						public static final int Robust = 0x0002;
					}
				}
				public class Aggressiveness
				{
					public static final int ID = 19252;
					
					public class VALUES
					{
						/**
						 * Two codes, Low (0, also Default) and High (1).
						 */
						public static final int Default = 0x0000;
						public static final int Low = 0x0000;
						public static final int High = 0x0001;
					}
				}
				public class RectangularExtended
				{
					public static final int ID = 19258;
					
					public class VALUES
					{
						/**
						 * Disabled matches Default and Min; Enabled matches Max.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
					}
				}
				public class LocalizerSubRegion
				{
					public static final int ID = 19263;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}				
				public class DPM_Pyramid_Level
				{
					public static final int ID = 19267;
					
					public class VALUES
					{
						/**
						 * Range 0 to 4 with Default 3; the Descend variant at 19269 has identical
						 * values, while QR's pyramid settings default to 0.
						 */
						public static final int Default = 0x0003;
						public static final int Min = 0x0000;
						public static final int Max = 0x0004;
					}
				}
				public class DPM_Pyramid_Level_Descend
				{
					public static final int ID = 19269;
					
					public class VALUES
					{
						public static final int Default = 0x0003;
						public static final int Min = 0x0000;
						public static final int Max = 0x0004;
					}
				}
				public class DPM_Pyramid_Privilege_Small_Codes
				{
					public static final int ID = 19270;
					
					public class VALUES
					{
						/**
						 * TopDown (0) is Default and Min; DownTop (1) is Max.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
						public static final int DownTop = 0x0001;
						public static final int TopDown = 0x0000;
					}
				}
			}
			
			/**
			 * IDs 19340 to 19349, with 19346 and 19348 not used in this tree.
			 */
			public class QR
			{
				public class Enable
				{
					public static final int ID = 19340; 
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
					} 
				}
				
				public class Length_Control
				{ 
					public static final int ID = 19341; 
					public class VALUES
					{
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19342; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x1BB1 is 7089 in decimal; Length2 defaults to that Max.
						 */
						public static final int Max = 0x1BB1; 
					}
				}
				public class Length2
				{ 
					public static final int ID = 19343; 
					public class VALUES
					{
						public static final int Default = 0x1BB1; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x1BB1; 
					}
				}
				public class Multiframe
				{
					public static final int ID = 19344;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class ModuleSize
				{
					public static final int ID = 19345;
					
					public class VALUES
					{
						public static final int Default = 0x000F;
					}
				}
				public class DPM_Pyramid_Level
				{
					public static final int ID = 19347;
					
					public class VALUES
					{
						/**
						 * Same range 0 to 4 as the Datamatrix pyramid level, but Default is 0
						 * rather than 3.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000;
						public static final int Max = 0x0004;
					}
				}
				public class DPM_Pyramid_Level_Descend
				{
					public static final int ID = 19349;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Min = 0x0000;
						public static final int Max = 0x0004;
					}
				}
			}
			
			/**
			 * IDs run in order from 19350 to 19359.
			 */
			public class Dotcode
			{
				public class Enable
				{
					public static final int ID = 19350; 
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
					} 
				}
				
				public class Length_Control
				{ 
					public static final int ID = 19351; 
					public class VALUES
					{
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				public class Length1
				{ 
					public static final int ID = 19352; 
					public class VALUES
					{
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * 0x2710 is 10000 in decimal.
						 */
						public static final int Max = 0x2710; 
					}
				}
				public class Length2
				{ 
					public static final int ID = 19353; 
					public class VALUES
					{
						/**
						 * 0x1B58 is 7000, below the shared Max of 10000, so unlike most
						 * symbologies here the default Length2 does not reach the top of the
						 * range.
						 */
						public static final int Default = 0x1B58; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x2710; 
					}
				}
				public class HighResolution
				{
					public static final int ID = 19354;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class ConstantPosition
				{
					public static final int ID = 19355;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				public class DotDiameter
				{
					/**
					 * DotDiameter.Min and DotDiameter.Max are property classes, not bounds; each
					 * has its own VALUES.Min and VALUES.Max of 1 and 0x0200 = 512.
					 */
					public class Min
					{ 
						public static final int ID = 19356; 
						public class VALUES
						{
							public static final int Default = 0x0001; 
							public static final int Min = 0x0001; 
							public static final int Max = 0x0200; 
						}
					}
					
					public class Max
					{ 
						public static final int ID = 19357;
						public class VALUES
						{
							/**
							 * 0x0010 is 16, so the default diameter window is 1 to 16 out of an
							 * allowed 1 to 512.
							 */
							public static final int Default = 0x0010; 
							public static final int Min = 0x0001; 
							public static final int Max = 0x0200; 
						}
					}
				}
					
				public class PyramidLevel
				{
					public static final int ID = 19358;
					
					public class VALUES
					{
						/**
						 * Range 0 to 4 with Default 0, matching QR's pyramid level values.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000;
						public static final int Max = 0x0004;
					}
				}
				public class PrivilegeSmallCodes
				{
					public static final int ID = 19359;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
			}
			/**
			 * IDs run 19370 to 19390, with 19387 not used in this tree.
			 */
			public class PostalCodes
			{
				public class PostNetEnable 
				{
					public static final int ID = 19370; 
					public class VALUES 
					{ 
						/**
						 * Only PostNetEnable among the postal enables declares Min and Max; the
						 * rest give Disable and Enable alone.
						 */
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class PostNetBBEnable 
				{ 
					public static final int ID = 19371;                                
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class PlaNetEnable 
				{ 
					public static final int ID = 19372;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable =0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class RoyalMailEnable 
				{ 
					public static final int ID = 19373; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class RoyalMailFormatCompliant 
				{ 
					public static final int ID = 19374;                                
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0 is declared.
						 */
						public static final int Default = 0x0000; 
					} 
				}
				
				public class RoyalMailCheck_TX
				{ 
					public static final int ID = 19375;                                
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				}
				
				public class KixEnable 
				{ 
					public static final int ID = 19376; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class APEnable 
				{ 
					public static final int ID = 19377; 
					public class VALUES 
					{
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001; 
					} 
				} 
			  
				public class JPEnable 
				{ 
					public static final int ID = 19378; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class IMBEnable 
				{ 
					public static final int ID = 19379; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable =0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 

				public class SwedishPostalEnable
				{ 
					public static final int ID = 19380;                                
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 

				public class PortugalPostalEnable
				{ 
					public static final int ID = 19381; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000;  
						public static final int Enable = 0x0001; 
					} 
				} 

				public class NewZealandEnable 
				{ 
					public static final int ID = 19382; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000;  
						public static final int Enable = 0x0001; 
					} 
				}
					
				public class NewZealandUseBitStream
				{ 
					public static final int ID = 19383; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				}
				
				public class PostalMinBarCount
				{ 
					public static final int ID = 19384; 
					
					public class VALUES 
					{ 
						/**
						 * 0x0018 is 24 and 0x0048 is 72; the minimum bar count defaults to its
						 * lower bound, 24.
						 */
						public static final int Default = 0x0018; 
						public static final int Min = 0x0018; 
						public static final int Max = 0x0048; 
					} 
				}
					
				public class PostalMaxBarCount
				{ 
					public static final int ID = 19385; 
					
					public class VALUES 
					{ 
						/**
						 * Defaults to 72, the Max, so the default minimum and maximum together
						 * span the full 24 to 72 range.
						 */
						public static final int Default = 0x0048; 
						public static final int Min = 0x0018;  
						public static final int Max = 0x0048; 
					} 
				}
				
				public class PostalBarDistance
				{ 
					public static final int ID = 19386; 
					
					public class VALUES 
					{ 
						/**
						 * 0x000F is 15; no range is declared.
						 */
						public static final int Default = 0x000F; 
					} 
				} 
				
				public class PostalAusCustomerInfoEnc
				{ 
					public static final int ID = 19388; 
					
					public class VALUES 
					{ 
						/**
						 * Undef_Table is -1, below the three real table codes 0 to 2; Default is
						 * N_Table (0).
						 */
						public static final int Undef_Table = -1; 
						public static final int N_Table = 0x0000; 
						public static final int C_Table = 0x0001; 
						public static final int User_Table = 0x0002; 
						public static final int Default = 0x0000; 
					} 
				}
				
				public class PostalOrientations
				{ 
					public static final int ID = 19389; 
					
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0 is declared.
						 */
						public static final int Default = 0x0000; 
					} 
				}
				
				public class MailMarkPostalEnable
				{ 
					public static final int ID = 19390; 
					
					public class VALUES 
					{ 
						/**
						 * Disable equals Default (0); this is the highest postal ID, 19390.
						 */
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Default = 0x0000; 
					} 
				}
			}
			
			/**
			 * IDs 19310 to 19313, placed between MicroPDF417 (19300s) and Maxicode (19320s).
			 */
			public class MicroQR 
			{ 
				public class Enable 
				{
					public static final int ID = 19310;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					}
				} 
				
				public class Length_Control  
				{  
					public static final int ID = 19311;                  
					
					public class VALUES  
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;    
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					} 
				} 
				
				public class Length1         
				{ 
					public static final int ID = 19312;                  
					
					public class VALUES  
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0001; 
						/**
						 * 0x0023 is 35 in decimal; Length2 defaults to that Max.
						 */
						public static final int Max = 0x0023; 
					}   
				} 
				
				public class Length2    
				{ 
					public static final int ID = 19313; 
					
					public class VALUES  
					{            
						public static final int Default = 0x0023; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0023; 
					} 
				} 
			} 
			
			/**
			 * IDs 19220 to 19223; values here are written in decimal rather than hex.
			 */
			public class HanXin
			{
				public class Enable
				{
					public static final int ID = 19220;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
					}
				}
				
				public class Length_Control
				{
					public static final int ID = 19221;
					
					public class VALUES
					{
						public static final int Default = 0x0002;
						public static final int Variable = 0x0000;
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000;
						public static final int Max = 0x0002;
					}
				}
				
				public class Length1
				{
					public static final int ID = 19222;
					
					public class VALUES
					{
						public static final int Default = 1;
						public static final int Min = 1;
						/**
						 * Length limits are written in decimal: 1 to 7827, with Length2 defaulting
						 * to 7827.
						 */
						public static final int Max = 7827;
					}
				}
				
				public class Length2
				{
					public static final int ID = 19223;
					
					public class VALUES
					{
						public static final int Default = 7827;
						public static final int Min = 0;
						public static final int Max = 7827;
					}
				}
			}
			
			/**
			 * IDs 19200 to 19204, the lowest of the Code2D symbology blocks.
			 */
			public class Aztec 
			{ 
				public class Enable 
				{ 
					public static final int ID = 19200; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
					} 
				} 
				
				public class Length_Control 
				{  
					public static final int ID = 19201;              
					public class VALUES 
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;    
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					} 
				} 
				
				public class Length1         
				{ 
					public static final int ID = 19202;                  
					
					public class VALUES 
					{
						public static final int Default = 0x0001;
						public static final int Min = 0x0001; 
						/**
						 * Length Max 3832 is written in decimal, while Default and Min use hex.
						 */
						public static final int Max = 3832; 
					}   
				} 
				
				public class Length2         
				{ 
					public static final int ID = 19203; 
					
					public class VALUES 
					{  
						public static final int Default = 3832; 
						public static final int Min = 0x0000; 
						public static final int Max = 3832; 
					}
				}
				
				public class Multiframe
				{
					public static final int ID = 19204;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
			}
		}
		
		/**
		 * 1D symbology settings use IDs in the 17100 to 17700 range, separate from the 2D 19000s.
		 */
		public class Code1D
		{
			public class Common
			{
				public class ReverseCode
				{
					public static final int ID = 17100;
					
					public class VALUES
					{
						/**
						 * Uses the same flag codes as Code2D.Common.ReverseCode but defaults to
						 * ONLY_NORMAL (2) instead of both (6), and declares no Min or Max.
						 */
						public static final int Default                    = 0x0002;
						public static final int ONLY_NORMAL                = 0x0002;
						public static final int ONLY_REVERSE               = 0x0004;
						public static final int BOTH_NORMAL_AND_REVERSE    = 0x0006;
					}
				}
				
				public class NoReadNoCode
				{
					public static final int ID = 17101;
					
					public class VALUES
					{
						/**
						 * Disabled equals Default (0); Enabled is 1.
						 */
						public static final int Default       = 0x0000;		
						public static final int Disabled      = 0x0000;
						public static final int Enabled       = 0x0001;
					}
				}
			}		
			
			/**
			 * EAN/UPC IDs run from 17150 to 17228 and include sub-blocks for each variant,
			 * add-ons, two-label rules and conditional add-ons.
			 */
			public class EAN 
			{
				/**
				 * UPC_A takes IDs 17150 to 17154, one per class in declaration order.
				 */
				public class UPC_A
				{
					public class Enable
					{
						public static final int ID = 17150; 
						
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class Check_Digit_Tx
					{
						public static final int ID = 17151; 

						public class VALUES
						{
							/**
							 * Check digit transmission defaults to Enable (1), while the symbology
							 * Enable above defaults to 0.
							 */
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class ExpandToEAN13
					{
						public static final int ID = 17152; 

						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}						
					}

					public class Number_System_Tx
					{
						public static final int ID = 17153; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}						
					}

					public class MinReads
					{
						public static final int ID = 17154;                                 

						public class VALUES
						{
							/**
							 * Default and Min are OneRead (1); the codes 1 to 4 equal the read
							 * counts in their names, so 0 is outside the declared range.
							 */
							public static final int Default                   = 0x0001;
							public static final int OneRead                   = 0x0001;
							public static final int TwoReads                  = 0x0002;
							public static final int ThreeReads                = 0x0003;
							public static final int FourReads                 = 0x0004;
							public static final int Min                       = 0x0001;
							public static final int Max                       = 0x0004;
						}                                               
					}                                                       			
				}

				/**
				 * UPC_E takes IDs 17156 to 17160; 17155 is not used between it and UPC_A.
				 */
				public class UPC_E
				{
					public class Enable
					{
						public static final int ID = 17156;
						
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class Check_Digit_Tx
					{
						public static final int ID = 17157; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class ExpandToUPCA
					{
						/**
						 * UPC_E has both ExpandToUPCA (17158) and ExpandToEAN13 (17159), each
						 * defaulting to Disable.
						 */
						public static final int ID = 17158; 

						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class ExpandToEAN13
					{
						public static final int ID = 17159; 

						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class Number_System_Tx
					{
						public static final int ID = 17160; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}
				}

				/**
				 * EAN13 takes IDs 17162 to 17166.
				 */
				public class EAN13
				{
					public class Enable
					{
						public static final int ID = 17162; 
						
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;							
						}
					}

					public class Check_Digit_Tx
					{
						public static final int ID = 17163; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class ISBN
					{
						/**
						 * ISBN.Conversion (17164) and ISSN.Conversion (17165) are two-level names,
						 * each with the standard 0/1 value set defaulting to 0.
						 */
						public class Conversion
						{
							public static final int ID = 17164; 

							public class VALUES
							{
								public static final int Default                   = 0x0000;
								public static final int Disable                   = 0x0000;
								public static final int Enable                    = 0x0001;
								public static final int Min                       = 0;
								public static final int Max                       = 1;
							}
						}
					}

					public class ISSN
					{
						public class Conversion
						{
							public static final int ID = 17165; 

							public class VALUES
							{
								public static final int Default                   = 0x0000;
								public static final int Disable                   = 0x0000;
								public static final int Enable                    = 0x0001;
								public static final int Min                       = 0;
								public static final int Max                       = 1;
							}
						}
					}

					public class Number_System_Tx
					{
						public static final int ID = 17166; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

				}

				/**
				 * EAN8 takes IDs 17170 to 17172.
				 */
				public class EAN8
				{
					public class Enable
					{
						public static final int ID = 17170; 
						
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}

					public class Check_Digit_Tx
					{
						public static final int ID = 17171; 

						public class VALUES
						{
							public static final int Default                   = 0x0001;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}
					}
					public class ExpandToEAN13
					{
						public static final int ID = 17172; 

						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Disable                   = 0x0000;
							public static final int Enable                    = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}						
					}
				}

				/**
				 * AddOn2 (17174) and AddOn5 (17175) share the same 0/1 value set with Default 0.
				 */
				public class AddOn2
				{
					public static final int ID = 17174; 
					public class VALUES
					{
						public static final int Default                   = 0x0000;
						public static final int Disable                   = 0x0000;
						public static final int Enable                    = 0x0001;
						public static final int Min                       = 0;
						public static final int Max                       = 1;
					}
				}

				public class AddOn5
				{
					public static final int ID = 17175; 
					public class VALUES
					{
						public static final int Default                   = 0x0000;
						public static final int Disable                   = 0x0000;
						public static final int Enable                    = 0x0001;
						public static final int Min                       = 0;
						public static final int Max                       = 1;
					}
				}

				public class AddOn_Required
				{
					/**
					 * ID 17179 is one above AddOnTimer's 17178, though declared before it.
					 */
					public static final int ID = 17179; 
					public class VALUES
					{
						public static final int Default                   = 0x0000;
						public static final int Disable                   = 0x0000;
						public static final int Enable                    = 0x0001;
						public static final int Min                       = 0;						
						public static final int Max                       = 1;
					}
				}

				public class AddOnTimer
				{
					public static final int ID = 17178; 
					public class VALUES
					{
						/**
						 * Default 1 within the range 0 to 30.
						 */
						public static final int Default                   = 0x0001;
						public static final int Min                       = 0;
						public static final int Max                       = 30;
					}
				}

				public class Quiet_Zones
				{
					public static final int ID = 17184; 
					public class VALUES
					{
						/**
						 * 0x01F4 is 500, inside the declared range 0x0064 = 100 to 0x0320 = 800.
						 */
						public static final int Default                   = 0x01F4;
						public static final int Min                       = 0x0064;
						public static final int Max                       = 0x0320;
					}
				}
				
				/**
				 * Distinct from Quiet_Zones above despite the similar name: QuietZones.AddOn has
				 * its own ID, 17185, and the same 100 to 800 range with default 500.
				 */
				public class QuietZones
				{
					public class AddOn
					{
						public static final int ID = 17185; 
						public class VALUES
						{
							public static final int Default                   = 0x01F4;
							public static final int Min                       = 0x0064;
							public static final int Max                       = 0x0320;
						}
					}
				}
				
				public class PriceCheck
				{
					public static final int ID = 17186; 
					public class VALUES
					{
						/**
						 * Disable is 0 and the four check options take 1 to 4, so Min and Max span
						 * exactly five codes.
						 */
						public static final int Default                   = 0x0000;
						public static final int Disable                   = 0x0000;
						public static final int Min                       = 0;
						public static final int Max                       = 4;
						public static final int CheckDigit4digit          = 0x0001;
						public static final int CheckDigit5digit          = 0x0002;
						public static final int EuropeanCheckDigit4digit  = 0x0003;
						public static final int EuropeanCheckDigit5digit  = 0x0004;
					}
				}
				
				/**
				 * Four rules take three IDs each: Rule_n.Label1 is 17200 + 3(n-1), Label2 one
				 * more, SecondLabelType two more. For example Rule_4.Label1 = 17200 + 9 = 17209;
				 * Timeout, Enable and Concatenation follow at 17212 to 17214.
				 */
				public class TwoLabels
				{
					public class Rule_1 
					{
						public class Label1
						{
							public static final int ID = 17200; 

							public class VALUES
							{
								/**
								 * The Label1 and Label2 defaults are String values rather than
								 * ints, so these properties must be handled as text.
								 */
								public static final String Default                   = "FFFF";
							}
						}
						public class Label2
						{
							public static final int ID = 17201; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class SecondLabelType
						{
							public static final int ID = 17202; 

							public class VALUES
							{
								/**
								 * Three codes: None (0, also Default), EAN13 (1) and EAN8 (2); the
								 * other three rules repeat this table under their own IDs.
								 */
								public static final int Default                   = 0x0000;
								public static final int None                      = 0x0000;
								public static final int EAN13                 = 0x0001;
								public static final int EAN8                  = 0x0002;
							}
						}
					}
					
					public class Rule_2 
					{
						public class Label1
						{
							public static final int ID = 17203; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class Label2
						{
							public static final int ID = 17204; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class SecondLabelType
						{
							public static final int ID = 17205; 

							public class VALUES
							{
								public static final int Default                   = 0x0000;
								public static final int None                      = 0x0000;
								public static final int EAN13                 = 0x0001;
								public static final int EAN8                  = 0x0002;
							}
						}
					}
					
					public class Rule_3 
					{
						public class Label1
						{
							public static final int ID = 17206; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class Label2
						{
							public static final int ID = 17207; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class SecondLabelType
						{
							public static final int ID = 17208; 

							public class VALUES
							{
								public static final int Default                   = 0x0000;
								public static final int None                      = 0x0000;
								public static final int EAN13                 = 0x0001;
								public static final int EAN8                  = 0x0002;
							}
						}
					}
					
					public class Rule_4 
					{
						public class Label1
						{
							public static final int ID = 17209; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class Label2
						{
							public static final int ID = 17210; 

							public class VALUES
							{
								public static final String Default                   = "FFFF";
							}
						}
						public class SecondLabelType
						{
							public static final int ID = 17211; 

							public class VALUES
							{
								public static final int Default                   = 0x0000;
								public static final int None                      = 0x0000;
								public static final int EAN13                 = 0x0001;
								public static final int EAN8                  = 0x0002;
							}
						}
					}
					
					public class Timeout                        
					{
						public static final int ID = 17212; 
						public class VALUES
						{
							/**
							 * 0x01F4 is 500 in decimal.
							 */
							public static final int Default                   = 0x01F4;
						}                               
					}

					public class Enable  
					{
						public static final int ID = 17213; 
						public class VALUES
						{
							public static final int Default                   = 0x0000;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}   
					}
					
					public class Concatenation  
					{
						public static final int ID = 17214; 
						public class VALUES
						{
							/**
							 * Defaults to 1, the Max, while TwoLabels.Enable defaults to 0.
							 */
							public static final int Default                   = 0x0001;
							public static final int Min                       = 0;
							public static final int Max                       = 1;
						}   
					}                                                               
				}

				/**
				 * Four conditions take two IDs each: Condition_n.Type is 17220 + 2(n-1) and
				 * ConditionalDigits one more, so Condition4.Type is 17226; Timeout ends the block
				 * at 17228.
				 */
				public class ConditionalADDONS
				{
					public class Condition1 
					{
						public class Type
						{
							public static final int ID = 17220; 
							
							public class VALUES
							{
								/**
								 * Type defaults to the String "0", not the int 0, so comparisons
								 * must use string equality.
								 */
								public static final String Default                   = "0";
							}                   
						}
						
						public class ConditionalDigits
						{
							public static final int ID = 17221; 
							
							public class VALUES
							{
								/**
								 * ConditionalDigits also has a String default.
								 */
								public static final String Default                   = "FFF";
							}
						}
					}
					
					public class Condition2 
					{
						public class Type
						{
							public static final int ID = 17222; 
							
							public class VALUES
							{
								public static final String Default                   = "0";
							}                   
						}
						
						public class ConditionalDigits
						{
							public static final int ID = 17223; 
							
							public class VALUES
							{
								public static final String Default                   = "FFF";
							}
						}
					}
					
					public class Condition3 
					{
						public class Type
						{
							public static final int ID = 17224; 
							
							public class VALUES
							{
								public static final String Default                   = "0";
							}                   
						}
						
						public class ConditionalDigits
						{
							public static final int ID = 17225; 
							
							public class VALUES
							{
								public static final String Default                   = "FFF";
							}
						}
					}
					
					public class Condition4 
					{
						public class Type
						{
							public static final int ID = 17226; 
							
							public class VALUES
							{
								public static final String Default                   = "0";
							}                   
						}
						
						public class ConditionalDigits
						{
							public static final int ID = 17227; 
							
							public class VALUES
							{
								public static final String Default                   = "FFF";
							}
						}
					}
					
					public class Timeout                        
					{
						public static final int ID = 17228; 
						public class VALUES
						{
							/**
							 * 0x00C8 is 200 in decimal.
							 */
							public static final int Default                   = 0x00C8;
						}                               
					}
				}
				
				public class StitchingEnabled
				{
					/**
					 * ID 17188 sits after PriceCheck (17186) and before the TwoLabels block.
					 */
					public static final int ID = 17188; 
					public class VALUES
					{
						public static final int Default                   = 0x0000;
						public static final int Disable                   = 0x0000;
						public static final int Enable                    = 0x0001;
						public static final int Min                       = 0;
						public static final int Max                       = 1;
					}
				}
			}
			
			/**
			 * IDs 17570 to 17580, with gaps at 17576, 17577 and 17579.
			 */
			public class Code11 
			{ 
				public class Enable 
				{ 
					public static final int ID = 17570; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17571; 
					public class VALUES
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17572; 
					public class VALUES
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						/**
						 * Length1 Max 0x0042 is 66; this is the common 1D length limit used by
						 * many blocks below.
						 */
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17573; 
					public class VALUES 
					{ 
						/**
						 * 0x0032 is 50, below the Max of 66, so unlike most 2D blocks the default
						 * window is 1 to 50, not the full range.
						 */
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17574; 
					public class VALUES 
					{ 
						/**
						 * Default 0x0003 equals C_Check | K_Check (1 | 2) and is also Max, so both
						 * checks are selected by default.
						 */
						public static final int Default = 0x0003; 
						public static final int Disable = 0x0000;
						public static final int C_Check = 0x0001; 
						public static final int K_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0003; 
					}
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17575; 
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 					    
					}
				} 
				
				public class InterdigitRatio 
				{ 
					public static final int ID = 17578; 
					public class VALUES 
					{ 
						/**
						 * Interdigit ratio range 0 to 0x000A = 10, with Default 0.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					}
				} 
				
				public class QuietZones 
				{ 
					public static final int ID = 17580; 
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0 is declared.
						 */
						public static final int Default = 0x0000;
					}
				} 
			} 
			
			/**
			 * IDs 17555 to 17561, with values written in decimal.
			 */
			public class BC412 
			{              
				public class Enable 
				{ 
					public static final int ID = 17555;               
					public class VALUES 
					{
						public static final int Default = 0; 
						public static final int Disable = 0; 
						public static final int Enable = 1; 
						public static final int Min = 0; 
						public static final int Max = 1;                                       
					}
				}                 
				
				public class Length_Control 
				{ 
					public static final int ID = 17556; 
					
					public class VALUES
					{ 
						public static final int Default = 2; 
						public static final int Variable = 0; 
						public static final int Fixed = 1; 
						public static final int No_Check = 2; 
						public static final int Min = 0;
						public static final int Max = 2; 
					} 
				} 
				
				public class Length1
				{ 
					public static final int ID = 17557; 
					
					public class VALUES 
					{ 
						public static final int Default = 1; 
						public static final int Min = 1; 
						public static final int Max = 66; 
					} 
				} 
				
				public class Length2  
				{  
					public static final int ID = 17558; 
					
					public class VALUES 
					{ 
						/**
						 * Length2 defaults to 50 out of a Max of 66, the same numbers other blocks
						 * write as 0x0032 and 0x0042.
						 */
						public static final int Default = 50; 
						public static final int Min = 0; 
						public static final int Max = 66;                                              
					} 
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17559;
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0; no check options are named.
						 */
						public static final int Default = 0; 
					}  
				} 
				
				public class Check_Digit_Tx    	
				{ 
					public static final int ID = 17560;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 
				
				public class QuietZones
				{ 
					public static final int ID = 17561;
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				} 
			} 
			
			/**
			 * IDs 17530 to 17536.
			 */
			public class Plessey 
			{ 
				public class Enable
				{ 
					public static final int ID = 17530; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17531; 
					public class VALUES
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17532; 
					public class VALUES
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17533; 
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17534; 
					
					public class VALUES 
					{ 
						/**
						 * Default is Standard_Check (1).
						 */
						public static final int Default = 0x0001; 
						public static final int Disable = 0x0000; 
						public static final int Standard_Check = 0x0001; 
						public static final int Anker_Check = 0x0002; 
						/**
						 * Anker_Standard_Check is 3, numerically Standard_Check | Anker_Check (1 |
						 * 2), and is also Max.
						 */
						public static final int Anker_Standard_Check = 0x0003; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0003; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17535; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 
				
				public class QuietZones 
				{ 
					public static final int ID = 17536; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					}   
				} 
			} 
			
			/**
			 * IDs 17510 to 17517.
			 */
			public class MSI 
			{ 
				public class Enable
				{ 
					public static final int ID = 17510; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17511; 
					public class VALUES
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17512; 
					public class VALUES
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17513; 
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17514; 
					
					public class VALUES 
					{ 
						/**
						 * Default is Mod10_Check (1); the codes 0 to 3 are consecutive and Max is
						 * 3.
						 */
						public static final int Default = 0x0001; 
						public static final int Disable = 0x0000; 
						public static final int Mod10_Check = 0x0001; 
						public static final int Mod11Mod10_Check = 0x0002; 
						public static final int Mod10Mod10_Check = 0x0003; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0003; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17515; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17516; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					}   
				}
				
				public class DigitAggressiveness 
				{ 
					public static final int ID = 17517;                                
					public class VALUES 
					{ 
						/**
						 * Default 3 equals Medium; the named levels VeryLow to VeryHigh take 1 to
						 * 5, matching Min and Max, so 0 is outside the range.
						 */
						public static final int Default = 0x0003; 
						public static final int Min = 1; 
						public static final int VeryLow = 1; 
						public static final int Low = 2; 
						public static final int Medium = 3; 
						public static final int High = 4; 
						public static final int VeryHigh = 5; 
						public static final int Max = 5; 
					} 
				}
			} 
			
			/**
			 * IDs 17490 to 17500, with 17497 to 17499 not used in this tree.
			 */
			public class Code93 
			{ 
				public class Enable
				{ 
					public static final int ID = 17490; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17491; 
					public class VALUES
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17492; 
					public class VALUES
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17493; 
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17494; 
					
					public class VALUES 
					{ 
						/**
						 * Same scheme as Code11: Default 3 is C_Check | K_Check and also Max.
						 */
						public static final int Default = 0x0003; 
						public static final int Disable = 0x0000; 
						public static final int C_Check = 0x0001; 
						public static final int K_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0003; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17495; 
					
					public class VALUES 
					{ 
						/**
						 * Check digit transmission defaults to 0 here, unlike Code11 and Plessey,
						 * where it defaults to 1.
						 */
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17496; 
					
					public class VALUES 
					{ 
						/**
						 * Default is Auto (3); the six codes 0 to 5 fill Min to Max with no gaps.
						 */
						public static final int Default = 0x0003;
						public static final int No_QZ = 0x0000; 
						public static final int QZ_One_Side = 0x0001; 
						public static final int QZ_Two_Side = 0x0002; 
						public static final int Auto = 0x0003; 
						/**
						 * The FourReads code 4 sits in this quiet-zone table under that name; use
						 * the constant, not the number.
						 */
						public static final int FourReads = 0x0004;
						public static final int SmallQZ_Two_Side = 0x0005;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0005;  
					}   
				}
				
				public class ShortMargin 
				{ 
					public static final int ID = 17500;                                
					public class VALUES 
					{ 
						/**
						 * 0/1 setting with Default 0, written in decimal.
						 */
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				}
			} 
			
			/**
			 * Sub-blocks use IDs 17470 to 17489 but are declared out of numeric order: Omn 17470,
			 * Lim 17474, Stacked 17473, Exp 17477 to 17480, Exp_Stacked 17483, emulations 17486 to
			 * 17489.
			 */
			public class GS1_Databar 
			{ 
				public class Omn
				{ 
					public class Enable 
					{ 
						public static final int ID = 17470; 
						public class VALUES
						{ 
							public static final int Default = 0x0000; 
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						}
					} 
				} 
				
				public class Lim
				{ 
					public class Enable 
					{ 
						public static final int ID = 17474; 
						
						public class VALUES 
						{ 
							/**
							 * Same 0/1 enable shape as Omn.Enable.
							 */
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
				} 
				
				public class Stacked
				{ 
					public class Enable 
					{ 
						public static final int ID = 17473; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
				} 
				
				public class Exp 
				{ 
					public class Enable 
					{ 
						public static final int ID = 17477; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
					
					public class Length_Control 
					{ 
						public static final int ID = 17478; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0002; 
							public static final int Variable = 0x0000; 
							public static final int Fixed = 0x0001; 
							public static final int No_Check = 0x0002; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0002; 
						} 
					} 
					
					public class Length1 
					{ 
						public static final int ID = 17479; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0001; 
							public static final int Min = 0x0001; 
							/**
							 * 0x004A is 74 in decimal; Exp.Length2 defaults to that Max.
							 */
							public static final int Max = 0x004A; 
						} 
					} 
					
					public class Length2 
					{ 
						public static final int ID = 17480; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x004A; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x004A; 
						} 
					} 
				} 
				
				public class Exp_Stacked
				{ 
					public class Enable 
					{ 
						public static final int ID = 17483; 
						
						public class VALUES 
						{ 
							/**
							 * Exp_Stacked.Enable declares Min and Max but no Enable or Disable
							 * names.
							 */
							public static final int Default = 0x0000;
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
				} 
				
				/**
				 * Four emulation switches, 17486 to 17489, each declaring only a Default of 0.
				 */
				public class GS1_128_Emulation
				{ 
					public class Omnidirectional 
					{ 
						public static final int ID = 17486; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
						} 
					} 
					
					public class Stacked 
					{ 
						public static final int ID = 17487;                                       
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000; 
						} 
					} 
					
					public class Limited 
					{ 
						public static final int ID = 17488; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000; 
						} 
					} 
					
					public class Expanded 
					{ 
						public static final int ID = 17489;
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
						} 
					} 
				} 
			} 
			
			/**
			 * IDs 17370 to 17377.
			 */
			public class Industrial_2_5
			{ 
				public class Enable
				{ 
					public static final int ID = 17370;
					
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control  
				{ 
					public static final int ID = 17371;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					} 
				} 
				
				public class Length1  
				{ 
					public static final int ID = 17372; 
					
					public class VALUES 
					{ 
						/**
						 * Length1 defaults to 6 here, not 1, while Min stays at 1, so the default
						 * lower length is above the minimum.
						 */
						public static final int Default = 0x0006; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}   
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17373;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					} 
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17374;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17375; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				}
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17376;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				} 
				
				/**
				 * Interdigit ratio range 0 to 10, matching Code11.
				 */
				public class InterdigitRatio 
				{ 
					public static final int ID = 17377; 
					
					public class VALUES 
					{  
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					} 
				}
			} 
			
			/**
			 * IDs 17350 to 17357, laid out the same way as Industrial_2_5 at 17370.
			 */
			public class Standard_2_5
			{ 
				public class Enable
				{ 
					public static final int ID = 17350; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17351; 
					public class VALUES 
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1  
				{ 
					public static final int ID = 17352; 
					
					public class VALUES 
					{ 
						/**
						 * Like Industrial_2_5, Length1 defaults to 6 with Min 1.
						 */
						public static final int Default = 0x0006; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					} 
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17353; 
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					} 
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17354;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17355; 
					
					public class VALUES 
					{ 
						/**
						 * Defaults to 1, while Industrial_2_5's check digit transmission defaults
						 * to 0.
						 */
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17356;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					} 
				} 
				
				public class InterdigitRatio 
				{ 
					public static final int ID = 17357; 
					
					public class VALUES 
					{  
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					} 
				} 
			} 
			
			/**
			 * IDs 17330 to 17338, with ShortMargin jumping to 17346.
			 */
			public class Interleaved_2_5 
			{ 
				public class Enable 
				{
					public static final int ID = 17330;  
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Length_Control  
				{  
					public static final int ID = 17331;  
					public class VALUES 
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;  
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					}
				} 
				
				public class Length1  
				{  
					public static final int ID = 17332;  
					public class VALUES 
					{ 
						/**
						 * Length1 defaults to 6, the same as the other 2 of 5 variants above.
						 */
						public static final int Default = 0x0006; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}   
				}
				
				public class Length2 
				{ 
					public static final int ID = 17333;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17334; 
					
					public class VALUES 
					{ 
						/**
						 * Check codes are single bits from 0x0001 to 0x0080 and can be combined
						 * with OR; Default is Disable (0).
						 */
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000; 
						public static final int Standard_Mod10_Check = 0x0001; 
						public static final int GermanParcel_Check = 0x0002; 
						public static final int DHL_Check= 0x0004; 
						public static final int DaimlerChrysler_Check = 0x0008; 
						public static final int BOSCH_Check = 0x0010; 
						public static final int ItalianPost_Check = 0x0020; 
						public static final int FolletAlgorithm_Check = 0x0040; 
						public static final int CipHRAlgorithm_Check = 0x0080; 
						public static final int Min = 0x0000; 
						/**
						 * Max 0x00FF = 255 is the OR of all eight check flags, so any combination
						 * of them lies in the declared range.
						 */
						public static final int Max = 0x00FF; 
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17335; 
					
					public class VALUES 
					{ 
						public static final int Default = 0;  
						public static final int Min = 0; 
						public static final int Max = 1;  
					}   
				}		 
				
				public class CIPEnable  
				{ 
					public static final int ID = 17336;  
					
					public class VALUES 
					{
						public static final int Default = 0x0000; 
						public static final int Min = 0x0000;  
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class FollettEnable 
				{ 
					public static final int ID = 17337; 
					
					public class VALUES 
					{
						public static final int Default = 0x0000;  
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 

				public class Quiet_Zones 
				{												
					public static final int ID = 17338;                                 
					public class VALUES 
					{ 
						/**
						 * Default is QZ_Two_Side (2).
						 */
						public static final int Default = 0x0002; 
						/**
						 * Min is 1, so code 0 lies outside the declared range here, unlike Code93,
						 * where No_QZ is 0.
						 */
						public static final int Min = 0x0001; 
						public static final int Max = 0x0003; 
						public static final int QZ_One_Side = 0x0001; 
						public static final int QZ_Two_Side = 0x0002; 
						public static final int Auto = 0x0003; 
					}   
				}
				
				public class ShortMargin  
				{ 
					public static final int ID = 17346;                                 
					public class VALUES
					{ 
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}				
			}             
			
			/**
			 * IDs 17240 to 17259, declared out of numeric order; FullASCII (17241) appears after
			 * Start_Stop_Tx (17250).
			 */
			public class Code39 
			{ 
				public class Enable
				{
					public static final int ID = 17240;
					
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17242; 
					public class VALUES 
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000;
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17243; 
					public class VALUES 
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17244; 
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					} 
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17248;
					
					public class VALUES 
					{ 
						/**
						 * Check codes are single bits from 0x0001 to 0x0040; Default is Disable
						 * (0).
						 */
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Standard_Check = 0x0001; 
						public static final int Mod7_Check = 0x0002; 
						public static final int Italian_Post_Check = 0x0004; 
						public static final int Daimler_Chrysler_Check = 0x0008; 
						public static final int PZN_Check = 0x0010; 
						public static final int LaPoste_Check = 0x0020; 
						public static final int DanishPPT_Check = 0x0040;  
						public static final int Min = 0x00000; 
						/**
						 * Max 0x007F = 127 is the OR of the seven check flags; Min is written
						 * 0x00000, which is simply 0.
						 */
						public static final int Max = 0x007F; 
					} 
				}                
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17249; 
					
					public class VALUES 
					{ 
						/**
						 * Check digit transmission defaults to Enable (1).
						 */
						public static final int Default = 0x0001;
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Start_Stop_Tx 
				{ 
					public static final int ID = 17250; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}				      
				}
				
				public class FullASCII 
				{ 
					public static final int ID = 17241; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Code32 
				{ 
					/**
					 * Code32 is nested under Code39 and uses IDs 17245 to 17247, inside Code39's
					 * own range.
					 */
					public class Enable 
					{ 
						public static final int ID = 17245; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					}
					
					public class Check_Digit_Tx 
					{  
						public static final int ID = 17246; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						}   
					} 
					
					public class Start_Stop_Tx 
					{ 
						public static final int ID = 17247; 
						
						public class VALUES 
						{ 
							public static final int Default = 0x0000;
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						}				      
					}			    
				}
				
				public class Interdigit_Ratio 
				{ 
					public static final int ID = 17253; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					}   
				} 
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17255; 
					
					public class VALUES 
					{ 
						/**
						 * Range 0 to 5 with Default 3, the same numbers as the Code93 and Code128
						 * quiet-zone codes, though no names are given here.
						 */
						public static final int Default = 0x0003; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0005; 
					} 
				}
				
				public class StitchingEnabled  
				{ 
					public static final int ID = 17256;                                 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
				
				public class CIP 
				{ 
					public class Enable 
					{ 
						/**
						 * CIP.Enable (17257) is a two-level name with a 0/1 value set and Default
						 * 0.
						 */
						public static final int ID = 17257;  
						
						public class VALUES 
						{  
							public static final int Default = 0x0000;  
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						}
					}					
				} 
				
				public class ShortMargin  
				{ 
					public static final int ID = 17259;                                 
					public class VALUES
					{ 
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
			} 
			
			/**
			 * IDs 17260 to 17275, declared out of numeric order; for example DigitAggressiveness
			 * (17268) precedes Quiet_Zones (17267).
			 */
			public class Code128 
			{ 
				public class Enable
				{ 
					public static final int ID = 17260; 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class EnableGS1
				{ 
					public static final int ID     		= 17261; 
					public class VALUES
					{ 
						/**
						 * Default equals Disable (2), so here 0 is not the off state:
						 * EnableLabel128 is 0 and EnableLabelGS1 is 1.
						 */
						public static final int Default 			= 0x0002;
						public static final int Disable 			= 0x0002; 
						public static final int EnableLabelGS1 	= 0x0001; 
						public static final int EnableLabel128 	= 0x0000;
						/**
						 * Min 0 to Max 2 covers exactly the three named codes.
						 */
						public static final int Min 				= 0x0000; 
						public static final int Max      			= 0x0002; 
					}
				}
				
				public class Length_Control 
				{ 
					public static final int ID = 17262; 
					public class VALUES
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17263; 
					public class VALUES 
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2  
				{  
					public static final int ID = 17264; 
					
					public class VALUES 
					{ 
						/**
						 * 0x0053 is 83, larger than Length1's Max 0x0042 = 66, so the two length
						 * properties declare different upper bounds.
						 */
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0053;  
					} 
				} 
				
				public class Check_Digit_Tx 
				{  
					public static final int ID = 17265; 
					
					public class VALUES 
					{  
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}   
				} 
				
				public class DigitAggressiveness 
				{ 
					public static final int ID = 17268;                                
					public class VALUES 
					{ 
						/**
						 * Same five-level table as MSI.DigitAggressiveness, written in decimal;
						 * Default 3 is Medium.
						 */
						public static final int Default = 3; 
						public static final int Min = 1; 
						public static final int VeryLow = 1; 
						public static final int Low = 2; 
						public static final int Medium = 3; 
						public static final int High = 4; 
						public static final int VeryHigh = 5; 
						public static final int Max = 5; 
					} 
				}
				
				public class Quiet_Zones  
				{ 
					public static final int ID = 17267;                                  
					public class VALUES 
					{ 
						/**
						 * Default is Auto (3); the codes match Code93.Quiet_Zones exactly.
						 */
						public static final int Default = 0x0003; 
						public static final int Min = 0x0000; 
						public static final int No_QZ = 0x0000; 
						public static final int QZ_One_Side = 0x0001; 
						public static final int QZ_Two_Side = 0x0002; 
						public static final int Auto = 0x0003; 
						public static final int FourReads = 0x0004;
						public static final int SmallQZ_Two_Side = 0x0005; 
						public static final int Max = 0x0005; 
					}   
				}	
				
				public class Function  
				{ 
					/**
					 * Function.Tx is reached through two levels and has ID 17266.
					 */
					public class Tx
					{
						public static final int ID = 17266;                                 
						public class VALUES						 
						{ 
							public static final int Default = 0x0000; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001;
						}   
					}
				}
				
				public class EnableTassimo 
				{ 
					public static final int ID = 17270;                                 
					public class VALUES
					{ 
						/**
						 * 0/1 setting with Default 0 written in decimal.
						 */
						public static final int Default = 0;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
				
				public class Start_Stop_Tx
				{
					public static final int ID = 17269;                                 
					public class VALUES
					{ 
						public static final int Default = 0;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
				
				public class StitchingEnabled  
				{ 
					public static final int ID = 17273;                                 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
				public class ShortMargin  
				{ 
					public static final int ID = 17274;                                 
					public class VALUES
					{ 
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}	
				public class ForceTxFNC1  
				{ 
					public static final int ID = 17275;                                 
					public class VALUES
					{ 
						/**
						 * 0/1 setting; ID 17275 is the highest in the Code128 block.
						 */
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}	
				
			} 
			
			/**
			 * Sixteen couples take two IDs each: Couple_n.ID_0 is 17280 + 2n and ID_1 is one more.
			 * For example Couple_15.ID_1 = 17280 + 30 + 1 = 17311; the concatenation settings
			 * follow at 17312 to 17316.
			 */
			public class ISBT_128
			{ 
				public class Couple_0 
				{ 
					public class ID_0 
					{ 
						/**
						 * Inside each couple, ID_0 and ID_1 are class names; the property number
						 * is their static ID field, not the class name.
						 */
						public static final int ID = 17280;

						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{
						public static final int ID = 17281; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_1 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17282; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1
					{ 
						public static final int ID = 17283;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_2 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17284;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17285;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_3 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17286; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17287;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_4 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17288;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17289;                                                  
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_5 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17290;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17291; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_6 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17292; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1 
					{ 
						public static final int ID = 17293; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_7 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17294; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1
					{ 
						public static final int ID = 17295;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_8 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17296; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1
					{ 
						public static final int ID = 17297; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_9 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17298; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1
					{ 
						public static final int ID = 17299; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_10 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17300; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1 
					{ 
						public static final int ID = 17301; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_11 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17302;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1 
					{ 
						public static final int ID = 17303;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_12 
				{ 
					public class ID_0 
					{ 
						public static final int ID  = 17304;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17305; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_13 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17306;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1 
					{ 
						public static final int ID = 17307;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_14 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17308;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					}
					
					public class ID_1
					{ 
						public static final int ID = 17309;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Couple_15 
				{ 
					public class ID_0 
					{ 
						public static final int ID = 17310;
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
					
					public class ID_1 
					{ 
						public static final int ID = 17311; 
						
						public class VALUES 
						{ 
							public static final int Default = 0;  
						} 
					} 
				} 
				
				public class Concatenation 
				{ 
					public class Enable 
					{ 
						public static final int ID = 17312; 

						public class VALUES  
						{ 
							/**
							 * Default is written 0 and equals Disable (0x0000).
							 */
							public static final int Default = 0;  			                        
							public static final int Disable = 0x0000; 
							public static final int Enable = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
					
					public class Mode 
					{ 
						public static final int ID = 17313; 

						public class VALUES 
						{ 
							/**
							 * Static (0) is Default and Min; Dynamic (1) is Max.
							 */
							public static final int Default = 0x0000;
							public static final int Static = 0x0000; 
							public static final int Dynamic = 0x0001; 
							public static final int Min = 0x0000; 
							public static final int Max = 0x0001; 
						} 
					} 
					
					public class Timeout 
					{ 
						public static final int ID = 17314; 
						
						public class VALUES 
						{ 
							/**
							 * Default 10 in decimal, inside the declared range 0 to 6000.
							 */
							public static final int Default = 10; 
							public static final int Min = 0x0000; 
							public static final int Max = 6000; 
						} 
					} 
				} 
				
				public class ConcatenateOnlySameModule 
				{ 
					/**
					 * ID 17316 is one above CListEnable's 17315, though declared before it.
					 */
					public static final int ID = 17316; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				}
				
				public class CListEnable  
				{ 
					public static final int ID = 17315;                                 
					public class VALUES
					{ 
						public static final int Default = 0x0000; 
					}   
				}
			} 
			
			/**
			 * IDs 17460 to 17462.
			 */
			public class ABC_Codabar 
			{ 
				public class Enable 
				{
					public static final int ID = 17460; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class ConcatenationMode 
				{ 
					public static final int ID = 17461; 
					
					public class VALUES 
					{ 
						public static final int Default = 0; 
						public static final int Static = 0; 
						public static final int Dynamic = 1; 
						public static final int Min = 0;  
						public static final int Max = 1;  
					}
				} 
				
				public class ConcatenationTimeout 
				{ 
					public static final int ID = 17462; 
					
					public class VALUES 
					{ 
						/**
						 * 0x0014 is 20, inside the range 5 to 255; 0 is below Min here, unlike
						 * ISBT_128's concatenation timeout.
						 */
						public static final int Default = 0x0014; 
						public static final int Min = 0x0005;  
						public static final int Max = 255;  
					}
				}                
			} 
			
			/**
			 * IDs 17440 to 17454, declared out of numeric order; Start_Stop_Tx (17444) follows
			 * Check_Digit_Tx (17447).
			 */
			public class Codabar
			{ 
				public class Enable 
				{
					public static final int ID = 17440; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Length_Control 
				{ 
					public static final int ID = 17441; 
					public class VALUES 
					{ 
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000; 
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002; 
						public static final int Min = 0x0000;
						public static final int Max = 0x0002; 
					}
				} 
				
				public class Length1 
				{ 
					public static final int ID = 17442; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17443;
					
					public class VALUES
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17446; 
					
					public class VALUES 
					{ 
						/**
						 * Check codes are single bits that can be combined with OR; Default is
						 * Disable (0).
						 */
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000; 
						public static final int Standard_Mod16_Check = 0x0001; 
						public static final int Mod10_Check = 0x0002; 
						public static final int NW7_Check = 0x0004; 
						/**
						 * The flags are not declared in bit order: 0x0020 and 0x0040 come before
						 * 0x0010 and 0x0008, and 0x0080 to 0x0400 follow.
						 */
						public static final int Mod10Weight2_Check = 0x0020; 
						public static final int Mod10Weight3_Check = 0x0040; 
						public static final int Mod11_Check = 0x0010; 
						public static final int BeckmanCoulter_Check = 0x0008; 
						public static final int _7DR_Check= 0x0080; 
						public static final int _7DSR_Check = 0x0100; 
						public static final int Mod11Weight_Check = 0x0200; 
						public static final int RUNZU_Check = 0x0400; 
						public static final int Min = 0x0000; 
						/**
						 * Max 0x07FF = 2047 is the OR of all eleven flags 0x0001 to 0x0400.
						 */
						public static final int Max = 0x07FF;
					} 
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17447; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Start_Stop_Tx 
				{ 
					public static final int ID = 17444; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Start_Stop_Match 
				{ 
					public static final int ID = 17445; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class QuietZones 
				{ 
					public static final int ID = 17448;
					
					public class VALUES 
					{ 
						/**
						 * Default is Auto (3); the codes and range match Code93 and Code128 quiet
						 * zones.
						 */
						public static final int Default = 0x0003; 
						public static final int No_QZ = 0x0000; 
						public static final int QZ_One_Side = 0x0001; 
						public static final int QZ_Two_Side = 0x0002; 
						public static final int Auto = 0x0003; 
						public static final int FourReads = 0x0004;
						public static final int SmallQZ_Two_Side = 0x0005; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0005; 
					}
				}
				
				public class ShortMargin  
				{ 
					public static final int ID = 17454;                                 
					public class VALUES
					{ 
						public static final int Default = 0; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;
					}   
				}
			} 
			
			/**
			 * IDs 17420 to 17428, with 17427 not used in this tree.
			 */
			public class Matrix_2_5 
			{ 
				public class Enable 
				{ 
					public static final int ID = 17420; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Length_Control 
				{  
					public static final int ID = 17421;                  
					public class VALUES 
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;   
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					}
				} 
				
				public class Length1  
				{ 
					public static final int ID = 17422;                   
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}   
				} 
				
				public class Length2 
				{ 
					public static final int ID = 17423; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit 
				{ 
					public static final int ID = 17424; 
					
					public class VALUES 
					{ 
						/**
						 * Only a Default of 0 is declared.
						 */
						public static final int Default = 0x0000; 
					}
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17425; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class QuietZones 
				{ 
					public static final int ID = 17426; 
 
					public class VALUES 
					{ 
						public static final int Default = 0x0000;  
					} 
				}
				
				public class InterdigitRatio 
				{ 
					public static final int ID = 17428; 
 
					public class VALUES 
					{ 
						/**
						 * Range 0 to 10, the same as the other interdigit ratio settings.
						 */
						public static final int Default = 0x0000; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					}   
				} 
			} 
			
			/**
			 * IDs 17400 to 17407.
			 */
			public class Datalogic_2_5 
			{ 
				public class Enable 
				{
					public static final int ID = 17400;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				}
				public class Length_Control 
				{  
					public static final int ID = 17401;                  
					
					public class VALUES 
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;    
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					}  
				} 
				
				public class Length1  
				{ 
					public static final int ID = 17402;                   
					
					public class VALUES 
					{ 
						/**
						 * Length1 defaults to 1 here, not to 6 as in the other 2 of 5 variants.
						 */
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}   
				}
				
				public class Length2 
				{ 
					public static final int ID = 17403; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit   
				{ 
					public static final int ID = 17404; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;  
					}
				} 
				
				public class Check_Digit_Tx 
				{ 
					public static final int ID = 17405; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Quiet_Zones 
				{ 
					public static final int ID = 17406; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
					}
				} 
				
				public class InterdigitRatio 
				{ 
					public static final int ID = 17407; 
 
					public class VALUES 
					{ 
						public static final int Default = 0x0000;  
						public static final int Min = 0x0000; 
						public static final int Max = 0x000A; 
					} 
				} 
			} 
			
			/**
			 * Single enable under ID 17550.
			 */
			public class Trioptic 
			{ 
				public class Enable 
				{
					public static final int ID = 17550; 
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
			} 
			
			/**
			 * IDs 17390 and 17391.
			 */
			public class IATA 
			{ 
				public class Enable 
				{
					public static final int ID = 17390;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					} 
				} 
				
				public class Check_Digit_Tx
				{ 
					public static final int ID = 17391; 
					
					public class VALUES 
					{ 
						/**
						 * Check digit transmission defaults to 1.
						 */
						public static final int Default = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;  
					} 
				} 
			} 
			
			/**
			 * IDs 17592 and 17593; Code4 uses 17590 and 17591 and Code4_5 uses 17597.
			 */
			public class Code5 
			{ 
				public class Enable 
				{
					public static final int ID = 17592;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Check_Digit_Tx 
				{  
					public static final int ID = 17593; 
					
					public class VALUES 
					{ 
						/**
						 * Defaults to 0, while Code4's check digit transmission defaults to 1.
						 */
						public static final int Default = 0x0000;  
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;  
					}     
				}                                                                       
			} 
			
			public class Code4_5 
			{ 
				public class MinReads 
				{ 
					public static final int ID	= 17597; 
					
					public class VALUES 
					{ 
						/**
						 * Default is TwoReads (2), unlike UPC_A.MinReads, which defaults to
						 * OneRead; the codes equal the counts in their names, 1 to 4.
						 */
						public static final int Default = 0x0002; 
						public static final int OneRead = 0x0001; 
						public static final int TwoReads = 0x0002; 
						public static final int ThreeReads = 0x0003; 
						public static final int FourReads = 0x0004; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0004; 
					}
				} 
			} 
			
			/**
			 * IDs 17590 and 17591.
			 */
			public class Code4 
			{ 
				public class Enable 
				{
					public static final int ID = 17590;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Check_Digit_Tx 
				{  
					public static final int ID = 17591; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001;  
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;  
					}     
				}                                                                       
			} 
			
			/**
			 * IDs 17650 to 17657, with Check_Digit_Tx (17655) declared last.
			 */
			public class Telepen 
			{ 
				public class Enable 
				{
					public static final int ID = 17650;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Length_Control 
				{  
					public static final int ID = 17651;                  
					
					public class VALUES 
					{  
						public static final int Default = 0x0002; 
						public static final int Variable = 0x0000;  
						public static final int Fixed = 0x0001; 
						public static final int No_Check = 0x0002;    
						public static final int Min = 0x0000;  
						public static final int Max = 0x0002;  
					}  
				} 
				
				public class Length1  
				{ 
					public static final int ID = 17652;                   
					
					public class VALUES 
					{ 
						public static final int Default = 0x0001; 
						public static final int Min = 0x0001; 
						public static final int Max = 0x0042; 
					}   
				}
				
				public class Length2 
				{ 
					public static final int ID = 17653; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0032; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0042; 
					}
				} 
				
				public class Check_Digit  
				{ 
					public static final int ID = 17654; 
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000;  
					}
				} 
				
				public class ShortMargin 
				{  
					public static final int ID = 17656;  
					
					public class VALUES  
					{ 
						public static final int Default = 0;   
					}     
				}       
				
				public class StartType 
				{  
					public static final int ID = 17657;  
					
					public class VALUES  
					{ 
						/**
						 * Default is CompressedNumeric (1); FullAscii is 0, and no Min or Max is
						 * declared.
						 */
						public static final int Default = 0x0001;  
						public static final int FullAscii = 0x0000; 
						public static final int CompressedNumeric = 0x0001; 
					}     
				}
				
				public class Check_Digit_Tx 
				{  
					public static final int ID = 17655; 
					
					public class VALUES 
					{ 
						/**
						 * 0/1 setting with Default 0.
						 */
						public static final int Default = 0x0000;  
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001;  
					}     
				}      
			}			                                                                             
			
			/**
			 * IDs 17697 to 17699.
			 */
			public class TLC39 
			{ 
				public class Enable 
				{
					public static final int ID = 17697;
					
					public class VALUES 
					{ 
						public static final int Default = 0x0000; 
						public static final int Disable = 0x0000; 
						public static final int Enable = 0x0001; 
						public static final int Min = 0x0000; 
						public static final int Max = 0x0001; 
					}
				} 
				
				public class Timeout  
				{  
					public static final int ID = 17698;  
					
					public class VALUES  
					{ 
						/**
						 * 0x03E8 is 1000 in decimal.
						 */
						public static final int Default = 0x03E8;   
					}     
				}      
				
				public class LinearPartTransmission 
				{  
					public class Enable  
					{
						public static final int ID = 17699; 
						
						public class VALUES  
						{ 
							public static final int Default = 0x0000;                  
							public static final int Min = 0x0000;  
							public static final int Max = 0x0001;  
						}     
					}     
				}      
			}      
			
			/**
			 * IDs 17670 to 17680.
			 */
			public class Pharmacode
			{
				public class Enable
				{
					public static final int ID = 17670;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
					}
				}
				
				public class Length_Control
				{
					public static final int ID = 17671;
					
					public class VALUES
					{
						public static final int Default = 0x0002;
						public static final int Variable = 0x0000;
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000;
						public static final int Max = 0x0002;
					}
				}
				
				public class Length1
				{
					public static final int ID = 17672;
					
					public class VALUES
					{
						public static final int Default = 0x0001;
						public static final int Min = 0x0001;
						public static final int Max = 0x0042;
					}
				}
				
				public class Length2
				{
					public static final int ID = 17673;
					
					public class VALUES
					{
						public static final int Default = 0x0032;
						public static final int Min = 0x0000;
						public static final int Max = 0x0042;
					}
				}
				
				public class BarNumMinimum
				{
					public static final int ID = 17674;
					
					public class VALUES
					{
						/**
						 * Bar count limits are 4 to 16; the minimum defaults to 4 and
						 * BarNumMaximum defaults to 16, so the default pair spans the full range.
						 */
						public static final int Default = 4;
						public static final int Min = 4;
						public static final int Max = 16;
					}
				}
				
				public class BarNumMaximum
				{
					public static final int ID = 17675;
					
					public class VALUES
					{
						public static final int Default = 16;
						public static final int Min = 4;
						public static final int Max = 16;
					}
				}
				
				public class DecodeValueMinimum
				{
					public static final int ID = 17676;
					
					public class VALUES
					{
						/**
						 * Decode value limits are 15 to 13107; minimum and maximum default to the
						 * two ends, as with the bar counts.
						 */
						public static final int Default = 15;
						public static final int Min = 15;
						public static final int Max = 13107;
					}
				}
				
				public class DecodeValueMaximum
				{
					public static final int ID = 17677;
					
					public class VALUES
					{
						public static final int Default = 13107;
						public static final int Min = 15;
						public static final int Max = 13107;
					}
				}
				
				public class BarColor
				{
					public static final int ID = 17678;
					
					public class VALUES
					{
						/**
						 * BarColor, Orientation and Reverse each declare only a Default of 0.
						 */
						public static final int Default = 0x0000;
					}
				}
				
				public class Orientation
				{
					public static final int ID = 17679;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
				
				public class Reverse
				{
					public static final int ID = 17680;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
					}
				}
			}
			
			/**
			 * IDs 17630 and 17633 to 17636; 17631 and 17632 are not used in this tree.
			 */
			public class CodablockF
			{
				public class Enable
				{
					public static final int ID = 17630;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disable = 0x0000;
						public static final int Enable = 0x0001;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
					}
				}
				
				public class Length_Control
				{
					public static final int ID = 17633;
					
					public class VALUES
					{
						public static final int Default = 0x0002;
						public static final int Variable = 0x0000;
						public static final int Fixed = 0x0001;
						public static final int No_Check = 0x0002;
						public static final int Min = 0x0000;
						public static final int Max = 0x0002;
					}
				}
				
				public class Length1
				{
					public static final int ID = 17634;
					
					public class VALUES
					{
						/**
						 * Length range 1 to 5450 in decimal.
						 */
						public static final int Default = 1;
						public static final int Min = 1;
						public static final int Max = 5450;
					}
				}
				
				public class Length2
				{
					public static final int ID = 17635;
					
					public class VALUES
					{
						/**
						 * Length2 defaults to 74, far below its Max of 5450.
						 */
						public static final int Default = 74;
						public static final int Min = 0;
						public static final int Max = 5450;
					}
				}
				
				public class EAN
				{
					/**
					 * EAN.Enable is nested under CodablockF and is unrelated to the Code1D EAN
					 * block.
					 */
					public class Enable
					{
						public static final int ID = 17636;
						
						public class VALUES
						{
							public static final int Default = 0x0000;
							public static final int Min = 0x0000;
							public static final int Max = 0x0001;
						}
					}
				}
			}
		}       
		
		/**
		 * The general decoder IDs from here to the end count down from 17044 to 17003 in
		 * declaration order.
		 */
		public class FoV
		{
			public class Reduction
			{
				public class Enable
				{
					public static final int ID = 17044;
					
					public class VALUES
					{
						/**
						 * Disabled equals Default and Min; Enabled equals Max.
						 */
						public static final int Default = 0x0000;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
					}
				}
			}
		}
		
		/**
		 * Three verifier switches: DPM (17043), AIM (17042) and ISO (17041 and 17040), each with
		 * the same 0/1 value set defaulting to Disabled.
		 */
		public class Verifier
		{
			public class DPM
			{
				public class Enable
				{
					public static final int ID = 17043;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
					}
				}
			}
			
			public class AIM
			{
				public class Enable
				{
					public static final int ID = 17042;
					
					public class VALUES
					{
						public static final int Default = 0x0000;
						public static final int Disabled = 0x0000;
						public static final int Enabled = 0x0001;
						public static final int Min = 0x0000;
						public static final int Max = 0x0001;
					}
				}
			}
			
			/**
			 * ISO holds two sub-blocks whose class names end in the standard numbers 15416 and
			 * 15415; the property IDs are 17041 and 17040.
			 */
			public class ISO
			{
				public class IEC_15416
				{
					public class Enable
					{
						public static final int ID = 17041;
						
						public class VALUES
						{
							public static final int Default = 0x0000;
							public static final int Disabled = 0x0000;
							public static final int Enabled = 0x0001;
							public static final int Min = 0x0000;
							public static final int Max = 0x0001;
						}
					}
				}
				
				public class IEC_15415
				{
					public class Enable
					{
						public static final int ID = 17040;
						
						public class VALUES
						{
							public static final int Default = 0x0000;
							public static final int Disabled = 0x0000;
							public static final int Enabled = 0x0001;
							public static final int Min = 0x0000;
							public static final int Max = 0x0001;
						}
					}
				}
			}
		}
		
		public class DecodingSafety
		{
			public static final int ID = 17039;
			
			public class VALUES
			{
				/**
				 * Default is Low (0), the Min; Medium (1) and High (2) follow.
				 */
				public static final int Default = 0x0000;
				public static final int Low = 0x0000;
				public static final int Medium = 0x0001;
				public static final int High = 0x0002;
				public static final int Min = 0x0000;
				public static final int Max = 0x0002;
			}
		}
		
		public class AlbatrosEnabled
		{
			public static final int ID = 17033;
			
			public class VALUES
			{
				/**
				 * Only a Default of 1 is declared.
				 */
				public static final int Default = 0x0001;
			}
		}
		
		public class InvalidRegionAttempts
		{
			public static final int ID = 17032;
			
			public class VALUES
			{
				/**
				 * Only a Default of 5, in decimal.
				 */
				public static final int Default = 5;
			}
		}
		
		public class FrameTimeout
		{
			public static final int ID = 17030;
			
			public class VALUES
			{
				/**
				 * Default and NoTimeout are both -1, matching Digimarc.FrameTimeout.
				 */
				public static final int Default   = -1;
				public static final int NoTimeout = -1;
			}
		}
		
		public class UniqueID
		{
			public static final int ID = 17028;
			
			public class VALUES
			{
				/**
				 * Only a Default of 0 is declared.
				 */
				public static final int Default = 0x0000;
			}
		}
		
		public class TraceEnabled
		{
			public static final int ID = 17027;
			
			public class VALUES
			{
				/**
				 * 0/1 setting with Default 0.
				 */
				public static final int Default = 0x0000;
				public static final int Min = 0x0000;
				public static final int Max = 0x0001;
			}
		}
		
		public class Version
		{
			public static final int ID = 17011;
			
			public class VALUES
			{
				/**
				 * String-valued version property under ID 17011.
				 */
				public static final String Default = "";
			}
		}
		
		public class NegativeImage
		{
			public class Enable
			{
				/**
				 * Two-level name, NegativeImage.Enable, with ID 17010 and Default 0.
				 */
				public static final int ID = 17010;
				
				public class VALUES
				{
					public static final int Default = 0x0000;
				}
			}
		}
		
		public class Common
		{
			/**
			 * This Decoder.Common differs from Code2D.Common and Code1D.Common;
			 * AutoGrayBalance.Enable has ID 17009 and Default 1.
			 */
			public class AutoGrayBalance
			{
				public class Enable
				{
					public static final int ID = 17009;
					
					public class VALUES
					{
						public static final int Default = 0x0001;
					}
				}
			}
		}
		
		public class IssueIdenticalResult
		{
			public static final int ID = 17007;
			
			public class VALUES
			{
				/**
				 * Only a Default of 1 is declared.
				 */
				public static final int Default = 0x0001;
			}
		}
		
		public class MirroredImage
		{
			public class Enable
			{
				/**
				 * Two-level name, MirroredImage.Enable, with ID 17005 and Default 0.
				 */
				public static final int ID = 17005;
				
				public class VALUES
				{
					public static final int Default = 0x0000;
				}
			}
		}
		
		public class HighResCode
		{
			public static final int ID = 17004;
			
			public class VALUES
			{
				/**
				 * Only a Default of 1; HighResCode (17004) and SubPixel (17003) close the
				 * count-down of general decoder IDs.
				 */
				public static final int Default = 0x0001;
			}
		}
		
		public class SubPixel
		{
			public static final int ID = 17003;
			
			public class VALUES
			{
				/**
				 * 17003 is the lowest ID in the Decoder tree; SubPixel defaults to 1.
				 */
				public static final int Default = 0x0001;
			}
		}
	} 
}
