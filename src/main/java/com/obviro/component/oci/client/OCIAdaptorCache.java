package com.obviro.component.oci.client;

import com.obviro.component.oci.control.ITrustedAdapterFacade;
import com.obviro.component.oci.transport.OCIDefinitionEvent;
import com.obviro.core.ejb.ruleengine.IOWRuleEngineClient;
import com.obviro.runtime.IOWRule;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class may be loaded into memory and populated with OCI implementations
 * in order to expose a client to available interfaces without having to go
 * through repeated access to bindery registration facilities.
 *
 * Once cache is constructed, users can simply perform a get() with an
 * object key in order to instantiate a ready-to-use adaptor.  The most common
 * key arrangement is the interface name. Ordinary adaptors are stored as their
 * definitions and a new adaptor is created on each get(); trusted adaptors
 * are stored and returned as they are.
 */
public class OCIAdaptorCache implements Serializable {

  protected HashMap definitions = null;
  protected Map<Object, OCIAdaptor> trustees;

  /**
   * Default constructor instantiates the underlying Map objects.
   */
  public OCIAdaptorCache() {
    super();
    definitions = new HashMap();
    trustees = Maps.newHashMap();
  }

  /**
   * Constructor that creates the underlying map with a prescribed initial size.
   * @param pInitialSize The initial size of the cache (this will adjust upward
   * automatically as needed.
   */
  public OCIAdaptorCache(int pInitialSize) {
    super();
    definitions = new HashMap(pInitialSize);
    trustees = Maps.newHashMap();
  }

  /**
   * This method provides for key/value assignment to all cache entries.
   *
   * @param pKey A ref to an object (typically an interface name) to use for lookup.
   * @param pAdaptor A ref to an OCIAdaptor to store.
   */
  public void put(Object pKey,
                  OCIAdaptor pAdaptor) {
    // Trusted adaptors keep their own engine or rule and are stored whole. Other adaptors keep
    // only their definition and get a new engine on each get().
    if(pAdaptor instanceof ITrustedAdapterFacade){
       definitions.remove(pKey);
       trustees.put(pKey, pAdaptor);
    }else{
      trustees.remove(pKey);
      definitions.put(pKey, pAdaptor.getDefinition());
    }
  }

  /**
   * This routine returns the requested key/value combination.
   *
   * @param pEngine The server-side rule calling the OCI framework.
   * @param pKey A ref to an object (typically an interface name) to use for lookup.
   * @return A ref to an OCIAdaptor, or null if the key is not found.
   */
  public OCIAdaptor get(IOWRule pEngine, Object pKey) {

    // A trusted entry returns the stored trusted adaptor and ignores the engine passed in.
    if(trustees.containsKey(pKey)){
      return trustees.get(pKey);
    }
    OCIDefinitionEvent _definition =
        (OCIDefinitionEvent)definitions.get(pKey);

    if (_definition != null) {
      // Every call builds a new adaptor around the same cached definition object, so private state
      // saved by one adaptor is seen by the next.
      return new OCIAdaptor(pEngine, _definition);
    }
    else
      return null;
  }

    /**
   * This routine returns the requested key/value combination.
   *
   * @param pEngine The alerted rule engine (radically decouples the adaptor).
   * If the client handler wishes to be technically disconnected, it must
   * open its own connection and pass it to the adaptor at run time.
   * @param pKey A ref to an object (typically an interface name) to use for
   * lookup.
   * @return A ref to an OCIAdaptor, or null if the key is not found.
   */
  public OCIAdaptor get(IOWRuleEngineClient pEngine, Object pKey) {

    if(trustees.containsKey(pKey)){
      return trustees.get(pKey);
    }
    OCIDefinitionEvent _definition =
        (OCIDefinitionEvent)definitions.get(pKey);

      if (_definition != null) {
        return new OCIAdaptor(pEngine, _definition);
      }
      else
        return null;
  }

  /**
   * Returns true is the key is found in the map.
   * @param pKey The key to search.
   * @return True if the key is found in the underlying map.
   */
  public boolean containsKey(Object pKey) {
    if(trustees.containsKey(pKey)){
      return true;
    }
    return definitions.containsKey(pKey);
  }

  /**
   * Clears the cache by removing all entries from the underlying maps.
   */
  public void clear() {
    trustees.clear();
    definitions.clear();
  }
  /**
   * Returns the count of entries.
   *
   * @return The row count of this cache.
   */
  public int size() {
    // put() keeps each key in one map only, so no key is counted twice.
    return definitions.size()+trustees.size();
  }

  /**
   * Returns a set of keys for external browsing.
   *
   * @return The set of all keys in the cache.
   */
  public Set keySet() {
    Set<Object> keys = Sets.newHashSet(definitions.keySet());
    keys.addAll(trustees.keySet());
    return keys;
  }

}
