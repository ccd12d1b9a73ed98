/*
 * Integer subtype codes for decoded symbols, grouped by symbology. The same value often appears
 * under different names in different groups and sometimes inside one group, so a subtype value
 * only identifies something when it is read together with its symbology.
 */
package com.belnozo.iptech.evl.result;

public class EvlResultSubtype {

    /**
     * The CONST_LINKED_ values are 1 to 5 and 0x0A, 0x0B and 0x0D (10, 11 and 13); the ones from 1
     * to 5 also collide with SUBTYPE_ values, e.g. CONST_LINKED_C128 and SUBTYPE_C128_STD are both
     * 1.
     */
    public final static int CONST_LINKED_RSS = 2;

    /**
     * Code 39 uses 0 and 2; no constant here takes 1.
     */
    public final static int SUBTYPE_CODE_39 = 0;
    public final static int SUBTYPE_CODE_39_CIP = 2; 

    /**
     * SUBTYPE_CODE_25IND_IATA and SUBTYPE_CODE_32 are both 1, so a switch cannot use both as case
     * labels, because duplicate case labels do not compile.
     */
    public final static int SUBTYPE_CODE_25IND_STD = 0;  
    public final static int SUBTYPE_CODE_25IND_IATA = 1; 
    public final static int SUBTYPE_CODE_32 = 1;        

    /**
     * The I25 values 0 to 2 match other groups' values, e.g. 0 is also SUBTYPE_CODE_39 and
     * SUBTYPE_CODE_25IND_STD.
     */
    public final static int SUBTYPE_CODE_I25_STD = 0; 
    public final static int SUBTYPE_CODE_I25_FOLLETT = 1;  
    public final static int SUBTYPE_CODE_I25_CIPHR = 2;  

    public final static int SUBTYPE_PLESSEY_ANKER = 1;
                                       
    /**
     * 0x31 and 0x32 are 49 and 50, the same numbers as SUBTYPE_CC_A_STACKED_COMPONENT,
     * SUBTYPE_UPCE0_WITH_ADDON_5, SUBTYPE_CC_B_STACKED_COMPONENT and SUBTYPE_UPCE1_WITH_ADDON_5
     * below.
     */
    public final static int SUBTYPE_ISBT_SINGLE = 0x31;     
    public final static int SUBTYPE_ISBT_CONCATENATED = 0x32;

    public final static int CONST_LINKED_C128 = 1;      
    public final static int SUBTYPE_C128_STD = 1;       
    public final static int SUBTYPE_C128_GS1 = 2;            
    public final static int SUBTYPE_C128_INDUSTRIAL = 3; 

    /**
     * Names within this group share values: 65 is both UPCA_WITHOUT_ADDON and UCC_EAN128_CC_A, 97
     * is both UPCA_WITH_ADDON_2 and DATABAR_LIMITED_CC_A, and 49 is both CC_A_STACKED_COMPONENT
     * and UPCE0_WITH_ADDON_5.
     */
    public final static int CONST_LINKED_CC_A = 3;       
    public final static int SUBTYPE_UPCA_WITHOUT_ADDON = 65;        
    public final static int SUBTYPE_UCC_EAN128_CC_A = 65;           
    public final static int SUBTYPE_UPCA_WITH_ADDON_2 = 97;         
    public final static int SUBTYPE_DATABAR_LIMITED_CC_A = 97;      
    public final static int SUBTYPE_DATABAR_14_CC_A = 81;           
    public final static int SUBTYPE_DATABAR_EXPANDED_CC_A = 113;    
    public final static int SUBTYPE_CC_A_STACKED_COMPONENT = 49;    
    public final static int SUBTYPE_UPCA_WITH_ADDON_5 = 48;        
    public final static int SUBTYPE_UPCE0_WITH_ADDON_5 = 49;       
    public final static int SUBTYPE_UPCE1_WITH_ADDON_5 = 50;       
    public final static int SUBTYPE_EAN13_WITH_ADDON_5 = 52;       
                                                            
    /**
     * Here 66 and 98 each carry two names, and SUBTYPE_CC_B_STACKED_COMPONENT (0x32 = 50) equals
     * SUBTYPE_UPCE1_WITH_ADDON_5 from the previous group.
     */
    public final static int CONST_LINKED_CC_B = 4;       
    public final static int SUBTYPE_UPCE0_WITHOUT_ADDON = 66;        
    public final static int SUBTYPE_UCC_EAN128_CC_B = 66;            
    public final static int SUBTYPE_UPCE0_WITH_ADDON_2 = 98;         
    public final static int SUBTYPE_EAN8_WITH_ADDON_5 = 51;          
    public final static int SUBTYPE_DATABAR_LIMITED_CC_B = 98;       
    public final static int SUBTYPE_DATABAR_14_CC_B = 82;            
    public final static int SUBTYPE_DATABAR_EXPANDED_CC_B = 114;     
    public final static int SUBTYPE_CC_B_STACKED_COMPONENT = 0x32;   
                                                                
    /**
     * 67 is both UPCE1_WITHOUT_ADDON and UCC_EAN128_CC_C, and SUBTYPE_CC_C_STACKED_COMPONENT (51)
     * equals SUBTYPE_EAN8_WITH_ADDON_5.
     */
    public final static int CONST_LINKED_CC_C = 5;       
    public final static int SUBTYPE_UPCE1_WITHOUT_ADDON = 67;        
    public final static int SUBTYPE_EAN8_WITHOUT_ADDON = 68;         
    public final static int SUBTYPE_UCC_EAN128_CC_C = 67;            
    public final static int SUBTYPE_UPCE1_WITH_ADDON_2 = 99;         
    public final static int SUBTYPE_EAN8_WITH_ADDON_2 = 100;         
    public final static int SUBTYPE_EAN13_WITHOUT_ADDON = 69;        
    public final static int SUBTYPE_CC_C_STACKED_COMPONENT = 51;     
                                                            
    public final static int CONST_LINKED_IS_TLC39 = 0x0D;    
    public final static int SUBTYPE_EAN13_WITH_ADDON_2 = 101;         
                                                            
    /**
     * 0x0A and 0x0B are 10 and 11. The ISBN values 70, 102 and 53 and the ISSN values 71, 103 and
     * 54 continue the add-on number series of the groups above.
     */
    public final static int CONST_LINKED_IS_STR_APPEND = 0x0A;    
    public final static int SUBTYPE_ISBN_WITHOUT_ADDON = 70;          
    public final static int SUBTYPE_ISBN_WITH_ADDON_2 = 102;          
    public final static int SUBTYPE_ISBN_WITH_ADDON_5 = 53;           

    public final static int CONST_LINKED_IS_STR_APPEND_COMPLETE = 0x0B;    
    public final static int SUBTYPE_ISSN_WITHOUT_ADDON = 71;          
    public final static int SUBTYPE_ISSN_WITH_ADDON_2 = 103;          
    public final static int SUBTYPE_ISSN_WITH_ADDON_5 = 54;           

    /**
     * The QR values 1 to 3 repeat the C128 values 1 to 3, so the symbology decides which name
     * applies.
     */
    public final static int SUBTYPE_QR_STD = 1;         
    public final static int SUBTYPE_QR_GS1 = 2;              
    public final static int SUBTYPE_QR_INDUSTRIAL = 3; 
    public final static int SUBTYPE_QR_MICRO_QR = 4;   
}
