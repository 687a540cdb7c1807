/*
 * Turns factory parameters into a list of definition events. It reads a definition class name and
 * a lookup rule name from the interface bean's foreign OID, calls that lookup rule through the
 * engine, then calls each definition's setup rule and reports the ones that succeed. runRule runs
 * the steps in order: createLookup, then performLookup (or a test shortcut), then
 * populateResponse; run wraps runRule for the engine. State passes only through parameter objects:
 * the OCIMethodParams request supplies the factory params, and its response collects the success
 * flag, message number, sub-parameters, stack trace and out params.
 */
package com.obviro.component.oci.transport;

import com.obviro.common.exception.OWException;
import com.obviro.common.exception.OWExceptionUtil;
import com.obviro.common.exception.OWRemoteException;
import com.obviro.common.exception.OWRuntimeException;
import com.obviro.common.exception.OWUserException;
import com.obviro.common.utility.OWLog4JUtil;
import com.obviro.common.utility.OWUtility;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWBaseVector;
import com.obviro.runtime.OWForeignOID;
import com.obviro.runtime.OWInvalidTypeException;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRule;
import com.obviro.runtime.OWRuleException;
import com.obviro.runtime.OWSet;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Offers the param set name and flags both as instance and as static methods; isBatchLookup reads
 * the static getParamSetNameStatic of lookup rule classes by reflection, the same convention this
 * class follows.
 */
public class OCIDefinitionEventFactory extends OWRule implements Serializable, IOWRule {

 /**
  *  Create a lookup parameter set to get the list of definitions.
  */
 public OCIBaseLookupParams createLookup(OCIFactoryParams factoryParams)
     throws Exception
 {
     // Stays null unless the bean info exists, its foreign system is INTERFACE_BINDING and its ID
     // holds two tokens; runRule turns a null result into message 7.
     OCIBaseLookupParams params = null;

     // Extract the lookup rule name from the ForeignOID on the interface
     // bean (for InterfaceBinding).
     if( factoryParams != null && 
         factoryParams.getBaseBeanInfo() != null )
     {
         OWForeignOID foid = factoryParams.getBaseBeanInfo().getClassOWForeignOID();

         if( foid.getForiegnSystem().equals("INTERFACE_BINDING" ) )
         {
             // The ID should be the Definition Class Name : LookupMethodName
             String foidText = foid.getID();
             // Extract the fields
             String definitionClassName = null;
             String lookupRuleName = null;
             // StringTokenizer skips empty tokens and ignores any after the second:
             // "a.Def:b.Lookup" gives class a.Def and rule b.Lookup, "a.Def:b.Lookup:x" drops x,
             // and ":b.Lookup" yields a single token, so no params are built.
             StringTokenizer st = new StringTokenizer( foidText, ":" );
             if( st.hasMoreTokens() )
             {
                 definitionClassName = st.nextToken();
                 if( st.hasMoreTokens() )
                 {
                     lookupRuleName = st.nextToken();

                     // Loads the lookup rule class and invokes its static method here; any failure
                     // such as class not found or no such method propagates out of createLookup as
                     // an exception.
                     if( isBatchLookup( lookupRuleName ) )
                         params = new OCIBatchLookupParams();
                     else
                         params = new OCILookupParams();
                     params.setDefinitionClassName( definitionClassName );
                     params.setFactoryParams( factoryParams );
                     // The bean will call the lookup rule name
                     params.set_OW_RuleName( lookupRuleName );
                 }
             }
         }
     }

     return params;
 }

 /**
  * Perform the lookup to determine the list of definitons.
  * Lookup can be either batch or single.
  */
 public List performLookup(OCIBaseLookupParams lookupParams,
                                    OCIDefinitionEvent definition)
     throws OWRemoteException, OWRuntimeException, OWException, 
            ClassNotFoundException, InstantiationException, 
            IllegalAccessException, IOException
 {
     // Returned as null when the lookup yields nothing usable; a batch whose registrations all
     // lack a setup rule name returns an empty list instead, and runRule treats both alike.
     List definitions = null;

     // Call the lookup rule to get the instance object
     getEngine().callRule(lookupParams);

     // The concrete type chosen in createLookup decides how the response is read; anything not
     // batch is cast to OCILookupParams.
     if( lookupParams instanceof OCIBatchLookupParams )
     {
         // Batch lookup response:  Get List of Owners, Descriptions and SetupRuleNames
         OCIBatchLookupParams params = (OCIBatchLookupParams)lookupParams;
         OWBaseVector registrations = params.getRegistrations();

         if( registrations != null && registrations.size() > 0 )
         {
             definitions = new ArrayList( registrations.size() );

             OCIDefinitionEvent definition_ = null;
             OCIRegistrationData reg_ = null;
             String setupRuleName = null;

             // Each registration with a non-empty setup rule name gets a fresh object of the
             // template's runtime class, so the template itself is never in a batch result; three
             // registrations with one blank name give a list of two.
             for( int i=0; i<registrations.size(); i++ )
             {
                 reg_ = (OCIRegistrationData)registrations.get(i);
                 setupRuleName = reg_.getSetupRuleName();

                 if( setupRuleName != null && setupRuleName.length() > 0 )
                 {
                     // Get new instance of  definition and set Owner Description and SetupRuleName
                     definition_ = (OCIDefinitionEvent)OWUtility.newInstance( definition.getClass().getName() );

                     definition_.setPrivateState( new OCIPrivateState() );
                     // Factory params are copied from the template's "FactoryParams" property
                     // onto each new instance.
                     definition_.setFactoryParams( (OCIFactoryParams)definition.readProperty( "FactoryParams" ) );
                     definition_.setOCI_Owner( reg_.getOwner() );
                     definition_.setOCI_Description( reg_.getDescription() );
                     definition_.setOCI_SetupRuleName( setupRuleName );

                     definitions.add( definition_ );
                 }
             }
         }
     }
     else
     {
         // Single lookup response
         OCILookupParams params = (OCILookupParams)lookupParams;
         String setupRuleName = params.getSetupRuleName();

         // In the single case the template itself is filled in and returned as a one-element list.
         if( setupRuleName != null && setupRuleName.length() > 0 )
         {
             definition.setOCI_Owner( params.getOwner() );
             definition.setOCI_Description( params.getDescription() );
             definition.setOCI_SetupRuleName( setupRuleName );

             definitions = new ArrayList( 1 );
             definitions.add( definition );
         }
     }

     return definitions;
 }

 /**
  * Returns true if this is a batch lookup method.
  */
 public boolean isBatchLookup( String lookupRuleName )
     throws Exception
 {

     // lookupRuleName must be a class OWUtility can load, exposing a public static no-argument
     // getParamSetNameStatic, since invoke is given a null target.
     Class lookupRuleClass = OWUtility.forName( lookupRuleName );

     // Use reflection to get and invoke the static methods
     Method getEventName = lookupRuleClass.getMethod( "getParamSetNameStatic", (Class[])null );
     // A name ending in OCIBatchLookupParams returns true; a name ending in OCILookupParams, or a
     // null name, returns false.
     String eventName = (String)getEventName.invoke( null, (Object[])null );

     // If ParamSetName is batch params then this is a batch lookup
     if( eventName != null && eventName.endsWith( "OCIBatchLookupParams" ) )
         return true;
     else
         return false;
 }

 /**
  * Calls each definition's setup rule and fills pResponse either with the succeeding definitions
  * as out params, or with a failure described by the first definition that failed; pDefinitions
  * must be non-null, and runRule passes only non-empty lists.
  */
 public void populateResponse( OCIResponse pResponse, List pDefinitions )
 {
     List populatedDefinitions = new ArrayList( pDefinitions.size() );
     OCISetupParams params = null;
     OCIDefinitionEvent definition = null;
     String setupRuleName = null;
     String controlRuleName = null;

     // Only the first failure, whether an exception or a false success flag, is recorded; later
     // failures are only logged or ignored.
     boolean firstFailure = true;
     String firstFailureRuleName = null;
     String firstFailureStackTrace = null;
     OCISetupParams firstFailureParams = null;

     for( int i=0; i<pDefinitions.size(); i++ )
     {
         definition = (OCIDefinitionEvent)pDefinitions.get( i );
         setupRuleName = definition.getOCI_SetupRuleName();

         // A new OCISetupParams per definition, starting with success false, so a setup rule that
         // returns without setting it counts as a failure.
         params = new OCISetupParams();
         params.setFactoryParams( definition.getFactoryParams() );
         params.setDefinitionEvent( definition );
         params.set_OW_RuleName( setupRuleName );
         params.setSuccess( false );

         try
         {
             // The engine runs the rule named by set_OW_RuleName; an exception of a type not
             // caught below propagates and ends the whole loop.
             getEngine().callRule( params );
         }
         catch(OWRemoteException re)
         {
             // An exception failure records only the rule name and stack trace and leaves
             // firstFailureParams null, so the final failure uses message 6.
             if( firstFailure )
             {
                 firstFailureRuleName = setupRuleName;
                 firstFailureStackTrace = re.createStackTrace();
                 firstFailure = false;
             }
             log4j.warn("Provider setup failed", re);
             continue;
         }
         catch(OWRuntimeException rte)
         {
             if( firstFailure )
             {
                 firstFailureRuleName = setupRuleName;
                 firstFailureStackTrace = rte.getStackTraceString();
                 firstFailure = false;
             }
             log4j.warn("Provider setup failed", rte);
             continue;
         }
         catch(OWException oe)
         {
             if( firstFailure )
             {
                 firstFailureRuleName = setupRuleName;
                 firstFailureStackTrace = oe.getStackTraceString();
                 firstFailure = false;
             }
             log4j.warn("Provider setup failed", oe);
             continue;
         }

         if( params.getSuccess() )
         {

             // Read back from params, so a setup rule may replace the event object that is added
             // to the results.
             definition =  params.getDefinitionEvent();
             controlRuleName = definition.getOCI_ControlRuleName();

             // A missing or empty control rule name defaults to OCIBaseControlRule.
             if( controlRuleName == null ||
                 controlRuleName.length() < 1 )
             {
                 definition.setOCI_ControlRuleName( "com.obviro.component.oci.transport.OCIBaseControlRule" );
             }

             populatedDefinitions.add( definition );
         }
         else
         {
             // The setup rule ran but reported failure; its params are kept so that its own
             // message fields can be passed on.
             if( firstFailure )
             {
                 firstFailureParams = params;
                 firstFailureRuleName = setupRuleName;
                 firstFailure = false;
                 log4j.debug("first failure: " + setupRuleName);
             }
         }
     }

     // One success makes the whole response succeed, and failures are then not reported: if setup
     // A throws, B succeeds and C returns false, the result is success with [B].
     if( populatedDefinitions.size() > 0 )
     {
         OCIDefinitionFactoryOutParams _outParams = new OCIDefinitionFactoryOutParams();
         _outParams.setDefinitions(populatedDefinitions);
         pResponse.setOutParams( _outParams );
         pResponse.setSuccess( true );
     }
     else
     {
         pResponse.setSuccess( false );

         // Construct a reasonable failure message based on the one case
         if( firstFailureParams != null )
         {
             pResponse.setMessageCategory( firstFailureParams.getMessageCategory() );
             pResponse.setMessageNumber( firstFailureParams.getMessageNumber() );
             pResponse.setMessageSubParams( firstFailureParams.getMessageSubParams() );
             pResponse.setExceptionStackTrace( firstFailureParams.getExceptionStackTrace() );
         }
         else
         {
             // Message 6 carries the failing rule name as its only sub-parameter; if add throws,
             // the exception is ignored and the set stays empty.
             OWSet msgParams = new OWSet( String.class );
             try{msgParams.add( firstFailureRuleName );}catch(OWInvalidTypeException e ){}
             pResponse.setMessageNumber( 6 );
             pResponse.setMessageSubParams( msgParams );
             pResponse.setExceptionStackTrace( firstFailureStackTrace );
         }
     }

 }

 ////////////////////////////////////////////
 // Overridable version of the run method.
 ////////////////////////////////////////////
 public void runRule( OCIMethodParams pParamSet )
         throws OWUserException,
                OWRuleException,
                OWRuleEngineException,
                OWMutatorException
 {
     // getRequest and getResponse create empty objects on first use, so neither is null; the
     // request's in params must be an OCIFactoryParams, or the cast fails and run turns that into
     // a rule engine exception.
     OCIRequest request = pParamSet.getRequest();
     OCIFactoryParams factoryParams = (OCIFactoryParams)request.getInParams();
     OCIResponse response = pParamSet.getResponse();
     // Failure and category are set first, so every early return below leaves a failed response in
     // this category.
     response.setSuccess( false );
     response.setMessageCategory("com.obviro.component.oci");

     // Create the lookup parameter set
     OCIBaseLookupParams lookupParams = null;
     try
     {
         lookupParams = createLookup( factoryParams );
     }
     catch( Exception e )
     {
         response.setMessageNumber( 7 );
         response.setExceptionStackTrace(OWExceptionUtil.stackTraceToString(e));
         return;
     }

     // lookupParams is non-null only when factoryParams was non-null, so the later getTest call
     // always has an object.
     if( lookupParams == null )
     {
         response.setMessageNumber( 7 );
         return;
     }

     // Create an instance of the definition created by the lookup
     // so we can pass it on to the lookup method.
     OCIDefinitionEvent definition = null;
     try
     {
         // The template definition; in a batch lookup it only supplies its class and its
         // FactoryParams property to each copy.
         definition = (OCIDefinitionEvent)OWUtility.newInstance( lookupParams.getDefinitionClassName() );
         definition.setPrivateState( new OCIPrivateState() );
         definition.setFactoryParams( factoryParams );
     }
     catch( ClassNotFoundException ne )
     {
         OWSet msgParams = new OWSet( String.class );
         // Messages 4 and 5 both carry the definition class name as their only sub-parameter;
         // ClassNotFoundException is caught first so it gets its own number.
         msgParams.add( lookupParams.getDefinitionClassName() );
         response.setMessageNumber( 4 );
         response.setMessageSubParams( msgParams );
         return;
     }
     catch( Exception e )
     {
         OWSet msgParams = new OWSet( String.class );
         msgParams.add( lookupParams.getDefinitionClassName() );
         response.setMessageNumber( 5 );
         response.setMessageSubParams( msgParams );
         return;
     }

     // Get the list of definitions from the lookup call.
     List definitions = null;

     // Check for test scnerio.
     if( factoryParams.getTest() )
     {
         // Test mode skips the lookup rule and yields one definition whose setup rule is the
         // factory params' test setup rule, with an empty owner and the description "test".
         definitions = new ArrayList( 1 );
         definition.setOCI_Owner( "" );
         definition.setOCI_Description( "test" );
         definition.setOCI_SetupRuleName( factoryParams.getTestSetupRule() );
         definitions.add( definition );
     }
     else
     {
         try
         {
             // Every lookup failure maps to message 2; the Java exceptions report only getMessage,
             // while the platform exceptions report a full stack trace string.
             definitions = performLookup( lookupParams, definition );
         }
         catch( java.io.IOException re )
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( re.getMessage() );
             return;
         }
         catch( IllegalAccessException re )
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( re.getMessage() );
             return;
         }
         catch( InstantiationException re )
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( re.getMessage() );
             return;
         }
         catch( ClassNotFoundException re )
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( re.getMessage() );
             return;
         }
         catch(OWRemoteException re)
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( re.createStackTrace() );
             return;
         }
         catch(OWRuntimeException rte)
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( rte.getStackTraceString() );
             return;
         }
         catch(OWException oe)
         {
             response.setMessageNumber(2);
             response.setExceptionStackTrace( oe.getStackTraceString() );
             return;
         }
     }

     // Null and empty lists both give message 3, naming the definition class.
     if( definitions == null || definitions.size() == 0 )
     {
         OWSet msgParams = new OWSet( String.class );
         msgParams.add( lookupParams.getDefinitionClassName() );
         response.setMessageNumber( 3 );
         response.setMessageSubParams( msgParams );

     }
     else
     {
         // Populate the remaining fields in the definitions and put them in the
         // response.
         populateResponse( response, definitions );
     }
 }

 /**
  * Returns the same param set, whose response runRule has filled in; any throwable, a failed cast
  * included, is unwrapped with getEmbeddedException and rethrown if it is one of the four declared
  * types, otherwise wrapped in an OWRuleEngineException that carries this class name.
  */
 @Override
 public IOWEvent run(IOWEvent paramSet)
         throws OWUserException,
                OWRuleException,
                OWRuleEngineException,
                OWMutatorException
 {
     try
     {
         runRule( (OCIMethodParams)paramSet );
         return paramSet;
     }
     catch(Throwable e)
     {
         Object ee = OWExceptionUtil.getEmbeddedException(e);

         // Check the exception and narrow it down
         if (ee instanceof OWRuleEngineException)
             throw (OWRuleEngineException)ee;
         else if (ee instanceof OWRuleException)
             throw (OWRuleException)ee;
         else if (ee instanceof OWMutatorException)
             throw (OWMutatorException)ee;
         else if (ee instanceof OWUserException)
             throw (OWUserException)ee;
         else
             throw new OWRuleEngineException((Throwable)ee, null,
                      15, 3,
                      new String[] {this.getClass().getName()});
     }
 }

 /**
  * Matches getParamSetName; isBatchLookup reads this same static from lookup rule classes.
  */
 public static String getParamSetNameStatic()
 {
     return "com.obviro.component.oci.transport.OCIMethodParams";
 }

 public boolean isWebServiceDeployable()
 {
     return isWebServiceDeployableStatic();
 }

 public static boolean isWebServiceDeployableStatic()
 {
     return false;
 }

 public String getParamSetName()
 {
     return "com.obviro.component.oci.transport.OCIMethodParams";
 }

 public boolean isRendered()
 {
     return isRenderedStatic();
 }

 public static boolean isRenderedStatic()
 {
     return true;
 }


 public boolean isSecure()
 {
     return false;
 }

 /**
  * Both line-number methods always throw a RuntimeException and never return.
  */
 public static int getOtherStartLineNumberStatic()
 {
     throw new RuntimeException("GetOtherStartLineNumberStatic no longer valid");
 }

 public static int getRuleStartLineNumberStatic()
 {
     throw new RuntimeException("GetRuleStartLineNumberStatic no longer valid");
 }

 //=======================================================================
 // INSTANCE
 //=======================================================================

 public OCIDefinitionEventFactory()
 {
     lockingType = 8;
 }

	/**
	 * Static logger that populateResponse uses for setup failures.
	 */
	static Logger log4j = OWLog4JUtil.getLogger(OCIDefinitionEventFactory.class);
}
