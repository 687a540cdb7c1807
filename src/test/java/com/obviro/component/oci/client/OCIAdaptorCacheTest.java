/*
 * Checks that OCIAdaptorCache gives back a new adaptor for an ordinary entry, which shares the
 * stored definition object and is bound to the rule or rule-engine client passed to get. An
 * adaptor that implements ITrustedAdapterFacade comes back as the very instance stored. The test
 * also covers the map-like members and the null result for an unknown key. The ordinary adaptor is
 * built for the echo interface so that the rebuilt adaptors can run a real request.
 */
package com.obviro.component.oci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obviro.component.oci.control.ITrustedAdapterFacade;
import com.obviro.component.oci.example.OCIExample;
import com.obviro.component.oci.transport.OCIDefinitionEvent;
import com.obviro.core.ejb.ruleengine.OWRuleEngineClient;
import com.obviro.runtime.OWRule;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The adaptor cache keeps ordinary adaptors as their definitions and trusted ones whole.
 */
public class OCIAdaptorCacheTest {

    /**
     * A minimal ITrustedAdapterFacade adaptor with a null rule and an empty definition; the test
     * only compares its identity and never runs a request through it.
     */
    static class TrustedAdaptor extends OCIAdaptor implements ITrustedAdapterFacade {
        TrustedAdaptor(OCIDefinitionEvent pDefinition) {
            super((OWRule)null, pDefinition);
        }
    }

    @Test
    public void cacheRebuildsOrdinaryAdaptorsAndKeepsTrustedOnes() throws Exception {
        OCIAdaptor _ordinary = OCIAdaptorRequestTest.echoAdaptor();
        OCIAdaptor _trusted = new TrustedAdaptor(new OCIDefinitionEvent());
        OCIAdaptorCache _cache = new OCIAdaptorCache();
        _cache.put("ordinary", _ordinary);
        _cache.put("trusted", _trusted);

        // The server rule carries an OWRuleEngine, so the two get calls cover both kinds of
        // caller: a rule, and a plain rule-engine client.
        OWRule _rule = OCIAdaptorFactoryTest.serverRule();
        OCIAdaptor _fromRule = _cache.get(_rule, "ordinary");
        OCIAdaptor _fromEngine = _cache.get(new OWRuleEngineClient(), "ordinary");
        // Each get builds a new adaptor, yet it wraps the same definition instance rather than a
        // copy.
        assertNotSame(_ordinary, _fromRule);
        assertSame(_ordinary.getDefinition(), _fromRule.getDefinition());
        assertSame(_ordinary.getDefinition(), _fromEngine.getDefinition());
        // Each new adaptor runs requests through the rule or engine it was given.
        assertTrue(_fromRule.executeRequest(OCIExample.echoRequest(_fromRule, "rule")).getSuccess());
        assertTrue(_fromEngine.executeRequest(OCIExample.echoRequest(_fromEngine, "engine")).getSuccess());

        // Unlike the ordinary entry, the stored instance itself is returned, whatever caller is
        // passed.
        assertSame(_trusted, _cache.get(_rule, "trusted"));
        assertSame(_trusted, _cache.get(new OWRuleEngineClient(), "trusted"));
        assertNull(_cache.get(_rule, "missing"));

        assertTrue(_cache.containsKey("ordinary"));
        assertTrue(_cache.containsKey("trusted"));
        assertFalse(_cache.containsKey("missing"));
        // keySet holds the keys as Objects, hence the HashSet<Object> it is compared with.
        assertEquals(new HashSet<Object>(Arrays.asList("ordinary", "trusted")), _cache.keySet());
        assertEquals(2, _cache.size());
        _cache.clear();
        assertEquals(0, _cache.size());
        assertFalse(_cache.containsKey("trusted"));
    }
}
