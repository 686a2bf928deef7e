/*
 * Holds an assembly program as instructions in the order they were added, plus a map from each
 * label to an address. The addr counter is the number of instructions added so far. A label
 * therefore names the next instruction to be added. Resolve serves label lookups, and iteration
 * yields the instructions in order.
 */
package norrerel.comparch.cl.cam.ac.uk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Represents a TTC assembly program; a assembly instruction list and a set of labels
 */
public class Program implements Iterable<Instruction>
{
	private HashMap<String, Integer> labs = new HashMap<String, Integer>();
	private Integer addr = 0;
	private Vector<Instruction> program = new Vector<Instruction>();
	
	protected Program() {
		this.labs.clear();
	}

	protected Program(Instruction i) {
		this();
		this.Add(i);
	}
	
	protected void Add(String l) throws Exception {
		if(labs.containsKey(l)) { throw new Exception(Strings.ERR_LAB_REP + l); }
		// For example, after two instructions a label maps to 2. A second use of the same name
		// throws before the map is touched.
		this.labs.put(l, this.addr);
	}
	
	protected void Add(Instruction i) {
		// This is true only once, when the 1025th instruction is added; it is still stored.
		if(this.addr == 1024) { System.err.println(Strings.WARN_GEN + ": " + Strings.WARN_PC); }
		this.program.add(i);
		this.addr++;
	}
	
    protected Integer Resolve(String lab) {
    	return this.labs.get(lab);
    }
    
    public Iterator<Instruction> iterator() {
    	return program.iterator();
    }

}
