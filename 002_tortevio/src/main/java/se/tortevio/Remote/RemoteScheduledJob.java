/*
 * Carries a scheduled job as a serializable value: its identity, schedule settings, an optional
 * duration, extra string parameters and run status (last run, next run, whether it is executing).
 * All fields are set once through the constructor and read through getters, and there are no
 * setters. The schedule kind is a Frequency object. Some implementations carry no data (once,
 * daily), and others hold the interval, weekdays or month days they need. Each one's toString
 * gives a fixed label.
 */
package se.tortevio.Remote;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A scheduled job that can be remotely scheduled
 * 
 */
public class RemoteScheduledJob implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String type;
	private boolean enabled;
	private Date startDate;
	private Frequency frequency;

	private Integer durationInMinutes;
	private Map<String, String> extraParameters;

	private Date lastRun;
	private Date nextRun;
	private boolean executing;

	/**
	 * The annotation names each constructor parameter after its getter, so bean-aware tooling can
	 * rebuild the object from property values. The names must stay in the same order as the
	 * parameters, and a renamed getter needs its name changed here too.
	 */
	@ConstructorProperties({ "id", "name", "type", "enabled", "startDate", "frequency", "durationInMinutes", "extraParameters", "lastRun", "nextRun", "executing" })
	public RemoteScheduledJob(Integer id, String name, String type, boolean enabled, Date startDate, Frequency frequency, Integer durationInMinutes, Map<String, String> extraParameters,
			Date lastRun, Date nextRun, boolean executing) {
		super();
		this.id = id;
		this.name = name;
		this.type = type;
		this.enabled = enabled;
		this.startDate = startDate;
		this.frequency = frequency;
		this.durationInMinutes = durationInMinutes;
		this.extraParameters = extraParameters;
		this.lastRun = lastRun;
		this.nextRun = nextRun;
		this.executing = executing;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Frequency getFrequency() {
		return frequency;
	}

	public Integer getDurationInMinutes() {
		return durationInMinutes;
	}

	/**
	 * Getters return the stored references rather than copies, so a caller holding the Date, Map
	 * or array values shares them with this object.
	 */
	public Map<String, String> getExtraParameters() {
		return extraParameters;
	}

	public Date getLastRun() {
		return lastRun;
	}

	public Date getNextRun() {
		return nextRun;
	}

	public boolean isExecuting() {
		return executing;
	}

	/**
	 * Marker type with no methods. Extending Serializable lets each implementation be serialized
	 * along with the job, and the concrete class shows which kind of schedule is meant.
	 */
	public interface Frequency extends Serializable {
	}

	public static class FrequencyOnce implements Frequency {
		private static final long serialVersionUID = 1L;

		@Override
		public String toString() {
			return "Once";
		}
	}

	public static class FrequencyInterval implements Frequency {
		private static final long serialVersionUID = 1L;

		private Integer intervalInMinutes;

		@Override
		public String toString() {
			return "Interval";
		}

		@ConstructorProperties({ "intervalInMinutes" })
		public FrequencyInterval(Integer intervalInMinutes) {
			super();
			this.intervalInMinutes = intervalInMinutes;
		}

		public Integer getIntervalInMinutes() {
			return intervalInMinutes;
		}
	}

	public static class FrequencyDaily implements Frequency {
		private static final long serialVersionUID = 1L;

		@Override
		public String toString() {
			return "Daily";
		}
	}

	public static class FrequencyWeekly implements Frequency {
		private static final long serialVersionUID = 1L;

		private Integer[] daysInWeek;

		@Override
		public String toString() {
			return "Weekly";
		}
		
		@ConstructorProperties({ "daysInWeek" })
		public FrequencyWeekly(Integer[] daysInWeek) {
			super();
			this.daysInWeek = daysInWeek;
		}

		public Integer[] getDaysInWeek() {
			return daysInWeek;
		}

	}

	public static class FrequencyMonthly implements Frequency {
		private static final long serialVersionUID = 1L;

		private String[] daysInMonth;

		@Override
		public String toString() {
			return "Monthly";
		}
		
		@ConstructorProperties({ "daysInMonth" })
		public FrequencyMonthly(String[] daysInMonth) {
			super();
			this.daysInMonth = daysInMonth;
		}
		public String[] getDaysInMonth() {
			return daysInMonth;
		}

	}
}
