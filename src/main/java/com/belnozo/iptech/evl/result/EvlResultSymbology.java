/*
 * Integer identifiers for symbologies, most of them even numbers from 9896 to 9994, plus two at
 * 9700 and 9702. They are separate from the bit flags in EvlResultRegistrationParams, e.g.
 * SYMBOLOGY_QR is 9930 while EVL_RESULT_CODE_QR is 0x800, and neither class converts one into the
 * other. The postal family has several identifiers here but only one registration flag.
 */
package com.belnozo.iptech.evl.result;

public class EvlResultSymbology {
    // Symbology identifiers
    public final static int SYMBOLOGY_DATAMATRIX = 9900;   
    public final static int SYMBOLOGY_PDF = 9902;          
    public final static int SYMBOLOGY_C128 = 9904;         
    public final static int SYMBOLOGY_C39 = 9906;           
    public final static int SYMBOLOGY_C93 = 9908;          
    public final static int SYMBOLOGY_CODABAR = 9910;      
    public final static int SYMBOLOGY_I25 = 9912;          
    public final static int SYMBOLOGY_EAN = 9914;          
    public final static int SYMBOLOGY_POSTAL_CANADIAN = 9916;       
    public final static int SYMBOLOGY_POSTAL_AUSTRALIAN = 9918;     
    public final static int SYMBOLOGY_POSTAL_JAPANESE = 9920;       
    public final static int SYMBOLOGY_POSTAL_PLANET = 9922;         
    public final static int SYMBOLOGY_POSTAL_POSTNET = 9924;        
    public final static int SYMBOLOGY_POSTAL_RM4SCC = 9926;         
    public final static int SYMBOLOGY_POSTAL_KIX = 9928;            
    public final static int SYMBOLOGY_QR = 9930;           
    public final static int SYMBOLOGY_RSS_14 = 9932;            
    public final static int SYMBOLOGY_RSS_14_STACKED = 9934;    
    public final static int SYMBOLOGY_RSS_LIMITED = 9936;       
    public final static int SYMBOLOGY_RSS_EXPANDED = 9938;      
    public final static int SYMBOLOGY_RSS_EXPANDED_STACKED = 9940; 
    public final static int SYMBOLOGY_MICROPDF = 9942;         
    public final static int SYMBOLOGY_MAXICODE = 9944;         
    public final static int SYMBOLOGY_PHARMACODE = 9946;       
    public final static int SYMBOLOGY_AZTEC = 9948;            
    public final static int SYMBOLOGY_POSTAL_INTELLIGENT_MAIL = 9950;   
    public final static int SYMBOLOGY_POSTAL_SWEDISH = 9952;    
    public final static int SYMBOLOGY_CHINA_SENSIBLE = 9954;             
    public final static int SYMBOLOGY_POSTAL_PORTUGAL = 9956;      
    public final static int SYMBOLOGY_MSI = 9960;              
    public final static int SYMBOLOGY_25MATRIX = 9964;         
    public final static int SYMBOLOGY_DATALOGIC25 = 9968;         
    public final static int SYMBOLOGY_25STD = 9962;              
    public final static int SYMBOLOGY_25IND = 9966;              
    public final static int SYMBOLOGY_11 = 9970;               
    public final static int SYMBOLOGY_4 = 9972;                
    public final static int SYMBOLOGY_5 = 9974;                
    public final static int SYMBOLOGY_PLESSEY= 9976;           
    public final static int SYMBOLOGY_BC412 = 9978;            
    public final static int SYMBOLOGY_TRIOPTIC = 9980;         
    public final static int SYMBOLOGY_OCR = 9982;              
    public final static int SYMBOLOGY_CODABLOCK_F = 9983;                            
    public final static int SYMBOLOGY_CODE_ISBT = 9896;               
    public final static int SYMBOLOGY_UCC_COMPOSITE = 9898;             
    public final static int SYMBOLOGY_TELEPEN = 9988;                   
    public final static int SYMBOLOGY_C128_TASSIMO = 9990;              
    public final static int SYMBOLOGY_DOTCODE = 9994;                   


    /**
     * These two use the prefix SYMBOLGY_, not SYMBOLOGY_, so any reference or search by prefix
     * must use that exact spelling; their values are kept away from the main range.
     */
    public final static int SYMBOLGY_DIGIMARC_GENERIC_PAYLOAD_DATA = 9700;
    public final static int SYMBOLGY_USER_SCRIPT_CUSTOM_PAYLOAD = 9702;
}
