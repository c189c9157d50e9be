#!/usr/bin/env python3
"""Developer tool: rebuilds build/excluded-sources.txt.
Starts from the given list (default: none excluded, i.e. try every file again), then compiles
with Maven and moves each file that has a compile error onto the list, until the build is green.
usage: python3 build/update-excluded.py [--keep] [--list FILE] [--build-dir DIR]
  --keep: start from the current list; --list/--build-dir: another list and build folder, so that
  several tries can run side by side"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def arg(name, default):
    return os.path.abspath(sys.argv[sys.argv.index(name) + 1]) if name in sys.argv else default


LIST = arg('--list', os.path.join(ROOT, 'build', 'excluded-sources.txt'))
BUILD = arg('--build-dir', os.path.join(ROOT, 'target'))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
HEAD = '# First-commit files (relative to src/main/java) that do not compile yet; written by build/update-excluded.py\n'


def read():
    if not os.path.exists(LIST):
        return set()
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}


def write(s):
    with open(LIST, 'w') as f:
        f.write(HEAD + ''.join(x + '\n' for x in sorted(s)))


def class_file(name):
    parts = name.split('.')
    for i in range(len(parts), 0, -1):
        base = os.path.join(*parts[:i])
        for ext in ('.kt', '.java'):
            if os.path.exists(os.path.join(SRC, base + ext)):
                return base + ext
    return None


excluded = read() if '--keep' in sys.argv else set()
while True:
    write(excluded)
    out = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dbuild.dir=' + BUILD, '-Dexcluded.list=' + LIST], cwd=ROOT, capture_output=True, text=True).stdout
    if 'BUILD FAILURE' not in out and '[ERROR]' not in out:
        break
    bad = set(re.findall(r'/src-included/([^:\s]+\.(?:kt|java))', out))
    for c in re.findall(r'class ([\w.]+), unresolved supertypes', out):
        f = class_file(c)
        if f:
            bad.add(f)
    bad -= excluded
    bad = {b for b in bad if os.path.exists(os.path.join(SRC, b))}
    if not bad:
        print(out[-3000:])
        sys.exit('compile fails outside src/main/java')
    excluded |= bad
    print(f'excluded {len(excluded)} (+{len(bad)})', flush=True)
print(f'green with {len(excluded)} excluded')
